/*
 * Holds the views of the layout_parse_video item: a SwipeMenuLayout root, a CardView, an
 * ImageView, two TextViews and a Button. LayoutParseVideoBindingImpl finds them, and the
 * constructor keeps each in a final field.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.wu.common.widget.SwipeMenuLayout;

/**
 * Binding of layout/layout_parse_video.xml: one field for each view with an id.
 */
public abstract class LayoutParseVideoBinding extends ViewDataBinding {
    public final Button btDelete;

    public final CardView cvRoot;

    public final ImageView ivIcon;

    /**
     * This field receives the root view, not a child, because the subclass passes slot 0.
     */
    public final SwipeMenuLayout sml;

    public final TextView tvTime;

    public final TextView tvTitle;

    protected LayoutParseVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btDelete,
            CardView cvRoot,
            ImageView ivIcon,
            SwipeMenuLayout sml,
            TextView tvTime,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btDelete = btDelete;
        this.cvRoot = cvRoot;
        this.ivIcon = ivIcon;
        this.sml = sml;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
