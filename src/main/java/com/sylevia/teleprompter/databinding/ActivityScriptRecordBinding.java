/*
 * Declares typed handles for the script-record screen's views: an empty-state text, a RecyclerView
 * and a TitleBar. ActivityScriptRecordBindingImpl looks the views up once and passes them to the
 * protected constructor, which stores each in a final public field.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binding of layout/activity_script_record.xml: one field for each view with an id.
 */
public abstract class ActivityScriptRecordBinding extends ViewDataBinding {
    public final TextView empty;

    public final RecyclerView rvContent;

    public final TitleBar titlebar;

    /**
     * Parameters come in alphabetical field order, not slot order, and the subclass must pass its
     * casts in this same order.
     */
    protected ActivityScriptRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView empty,
            RecyclerView rvContent,
            TitleBar titlebar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.rvContent = rvContent;
        this.titlebar = titlebar;
    }
}
