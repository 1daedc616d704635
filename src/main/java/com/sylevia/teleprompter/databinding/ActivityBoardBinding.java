/*
 * Holds the board screen's only id'd view, a BoardPanel, in a final field that the subclass's
 * constructor fills once after finding it.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.sylevia.teleprompter.main.ui.widget.BoardPanel;

/**
 * Binding of layout/activity_board.xml: one field for each view with an id.
 */
public abstract class ActivityBoardBinding extends ViewDataBinding {
    public final BoardPanel boardpanel;

    protected ActivityBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BoardPanel boardpanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardpanel = boardpanel;
    }
}
