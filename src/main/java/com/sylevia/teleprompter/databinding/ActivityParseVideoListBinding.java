/*
 * Holds the parsed-video list screen's title bar, its list and a text view with the id empty, as
 * final fields the constructor sets once from views the subclass found.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binding of layout/activity_parse_video_list.xml: one field for each view with an id.
 */
public abstract class ActivityParseVideoListBinding extends ViewDataBinding {
    public final TextView empty;

    public final RecyclerView rvContent;

    public final TitleBar titlebar;

    /**
     * Arguments come in field name order: empty, rvContent, titlebar.
     */
    protected ActivityParseVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView empty,
            RecyclerView rvContent,
            TitleBar titlebar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        this.rvContent = rvContent;
        this.titlebar = titlebar;
    }
}
