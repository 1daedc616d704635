/*
 * Declares an empty presenter for SettingView, adding nothing to MvpBasePresenter.
 */
package com.sylevia.common.mine.presenter;

import com.sylevia.common.mine.view.SettingView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

public class SettingPresenter extends MvpBasePresenter<SettingView> {

}
