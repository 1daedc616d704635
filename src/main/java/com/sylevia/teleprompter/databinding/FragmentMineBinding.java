/*
 * Holds the mine tab's views: an AvatarView, an ImageView, three TextViews and a RecyclerView.
 * FragmentMineBindingImpl finds them, and the constructor stores each in a final field that
 * callers read directly.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wu.common.widget.AvatarView;

/**
 * Binding of layout/fragment_mine.xml: one field for each view with an id.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    public final TextView endTime;

    public final AvatarView ivIcon;

    public final RecyclerView rvContent;

    public final TextView versionDesSetting;

    public final ImageView vipLevel;

    public final TextView xufei;

    /**
     * The six views arrive in alphabetical field order. Swapping two TextView arguments would
     * still compile but would bind the wrong views.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView endTime,
            AvatarView ivIcon,
            RecyclerView rvContent,
            TextView versionDesSetting,
            ImageView vipLevel,
            TextView xufei) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endTime = endTime;
        this.ivIcon = ivIcon;
        this.rvContent = rvContent;
        this.versionDesSetting = versionDesSetting;
        this.vipLevel = vipLevel;
        this.xufei = xufei;
    }
}
