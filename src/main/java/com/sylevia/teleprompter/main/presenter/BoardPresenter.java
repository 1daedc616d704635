/*
 * Presenter for BoardView with no members; all behavior comes from MvpBasePresenter.
 */
package com.sylevia.teleprompter.main.presenter;

import com.sylevia.teleprompter.main.view.BoardView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

public class BoardPresenter extends MvpBasePresenter<BoardView> {
}
