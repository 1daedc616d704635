/*
 * Holds the nine TextViews of one home list item. The constructor stores each view it receives
 * from LayoutHomeItemBindingImpl in a final field, so callers reach the views by field instead of
 * searching the tree.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/layout_home_item.xml: one field for each view with an id.
 */
public abstract class LayoutHomeItemBinding extends ViewDataBinding {
    public final TextView ivDelete;

    public final TextView ivEdit;

    public final TextView tvAi;

    public final TextView tvContent;

    public final TextView tvCount;

    public final TextView tvFloat;

    public final TextView tvPanel;

    public final TextView tvTime;

    public final TextView tvTitle;

    /**
     * All nine parameters are TextView, so the compiler cannot catch two swapped arguments. The
     * order must stay alphabetical to match the subclass.
     */
    protected LayoutHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ivDelete,
            TextView ivEdit,
            TextView tvAi,
            TextView tvContent,
            TextView tvCount,
            TextView tvFloat,
            TextView tvPanel,
            TextView tvTime,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.tvAi = tvAi;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
        this.tvFloat = tvFloat;
        this.tvPanel = tvPanel;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
