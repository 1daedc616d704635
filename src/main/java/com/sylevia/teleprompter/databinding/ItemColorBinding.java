package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_color.xml: one field for each view with an id.
 */
public abstract class ItemColorBinding extends ViewDataBinding {
    public final ImageView imageview;

    protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageview = imageview;
    }
}
