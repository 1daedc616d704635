/*
 * Holds the home screen's views as public final fields: two texts, the script list and an
 * empty-state text. FragmentHomeBindingImpl finds them and passes them to the constructor, and the
 * fields never change after that.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/fragment_home.xml: one field for each view with an id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final TextView empty;

    public final RecyclerView rvContent;

    public final TextView tvCreate;

    public final TextView tvTitle;

    /**
     * Argument order is alphabetical by field name and must match the order of the casts in the
     * subclass.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView empty,
            RecyclerView rvContent,
            TextView tvCreate,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.rvContent = rvContent;
        this.tvCreate = tvCreate;
        this.tvTitle = tvTitle;
    }
}
