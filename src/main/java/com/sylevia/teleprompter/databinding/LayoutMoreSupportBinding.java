package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_more_support.xml: one field for each view with an id.
 */
public abstract class LayoutMoreSupportBinding extends ViewDataBinding {
    public final ImageView ivContent;

    protected LayoutMoreSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContent = ivContent;
    }
}
