/*
 * Presenter with no logic of its own, binding SplashView.
 */
package com.sylevia.common.launch.presenter;

import com.sylevia.common.launch.view.SplashView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

public class SplashPresenter extends MvpBasePresenter<SplashView> {
}
