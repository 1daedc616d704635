/*
 * Holds the parsed-video screen's views: a title bar, a video player, a play layout, a poster and
 * a play image, a title text and three further layouts. The subclass finds each view once and
 * passes them to the constructor, which only stores them. None of the fields can be reassigned
 * afterwards.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding of layout/activity_parse_video.xml: one field for each view with an id.
 */
public abstract class ActivityParseVideoBinding extends ViewDataBinding {
    public final ImageView ivPlay;

    public final ImageView ivPoster;

    public final LinearLayout llDy;

    public final RelativeLayout rlDown;

    public final RelativeLayout rlPlay;

    public final RelativeLayout rlShare;

    public final TitleBar titlebar;

    public final TextView tvTitle;

    public final VideoView video;

    /**
     * Nine view arguments in field name order, ivPlay through video, which the subclass must
     * follow when casting its slots.
     */
    protected ActivityParseVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPlay,
            ImageView ivPoster,
            LinearLayout llDy,
            RelativeLayout rlDown,
            RelativeLayout rlPlay,
            RelativeLayout rlShare,
            TitleBar titlebar,
            TextView tvTitle,
            VideoView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.ivPoster = ivPoster;
        this.llDy = llDy;
        this.rlDown = rlDown;
        this.rlPlay = rlPlay;
        this.rlShare = rlShare;
        this.titlebar = titlebar;
        this.tvTitle = tvTitle;
        this.video = video;
    }
}
