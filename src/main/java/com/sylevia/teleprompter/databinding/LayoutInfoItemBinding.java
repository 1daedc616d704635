/*
 * Holds the three views of an info list item, an ImageView and two TextViews. The constructor sets
 * them once from views that LayoutInfoItemBindingImpl has found.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_info_item.xml: one field for each view with an id.
 */
public abstract class LayoutInfoItemBinding extends ViewDataBinding {
    public final ImageView gameIcon;

    public final TextView time;

    public final TextView title;

    /**
     * The parameters gameIcon, time and title are alphabetical, matching the casts in the
     * subclass.
     */
    protected LayoutInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView gameIcon,
            TextView time,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
        this.time = time;
        this.title = title;
    }
}
