/*
 * Holds one mine-tab row: its RelativeLayout root and a title text. The constructor stores both
 * once, from views supplied by LayoutMineItemBindingImpl.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_mine_item.xml: one field for each view with an id.
 */
public abstract class LayoutMineItemBinding extends ViewDataBinding {
    public final RelativeLayout rlRoot;

    public final TextView title;

    protected LayoutMineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlRoot,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlRoot = rlRoot;
        this.title = title;
    }
}
