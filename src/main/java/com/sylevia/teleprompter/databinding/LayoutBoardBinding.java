/*
 * Holds the views of the board layout: a RelativeLayout root, a ScrollView, a MirrorTextView, a
 * plain View, an ImageView and seven TextViews. LayoutBoardBindingImpl looks them up and passes
 * all twelve views to the constructor, which stores each in a final field.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sylevia.teleprompter.main.ui.widget.MirrorTextView;

/**
 * Binding of layout/layout_board.xml: one field for each view with an id.
 */
public abstract class LayoutBoardBinding extends ViewDataBinding {
    /**
     * This is the root view itself, not a child, because the subclass passes slot 0 here.
     */
    public final RelativeLayout container;

    public final MirrorTextView content;

    /**
     * This field is typed only as View, so any view class with this id fits without a cast
     * failure.
     */
    public final View filterview;

    public final TextView ivClose;

    public final ImageView ivCount;

    public final TextView ivEye;

    public final TextView ivLandspace;

    public final TextView ivPlay;

    public final TextView ivPortrit;

    public final TextView ivResize;

    public final TextView ivSet;

    public final ScrollView scrollview;

    /**
     * There are twelve parameters in alphabetical field order, and the subclass supplies the
     * matching slot for each one.
     */
    protected LayoutBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout container,
            MirrorTextView content,
            View filterview,
            TextView ivClose,
            ImageView ivCount,
            TextView ivEye,
            TextView ivLandspace,
            TextView ivPlay,
            TextView ivPortrit,
            TextView ivResize,
            TextView ivSet,
            ScrollView scrollview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.content = content;
        this.filterview = filterview;
        this.ivClose = ivClose;
        this.ivCount = ivCount;
        this.ivEye = ivEye;
        this.ivLandspace = ivLandspace;
        this.ivPlay = ivPlay;
        this.ivPortrit = ivPortrit;
        this.ivResize = ivResize;
        this.ivSet = ivSet;
        this.scrollview = scrollview;
    }
}
