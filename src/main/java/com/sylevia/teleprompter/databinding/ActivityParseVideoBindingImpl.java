/*
 * Finds the parsed-video layout's nine id'd views under the root and hands them, cast to their
 * types, to ActivityParseVideoBinding. The id map sets each view's slot, and the private
 * constructor reads the slots back in the superclass's parameter order.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import xyz.doikki.videoplayer.player.VideoView;

public class ActivityParseVideoBindingImpl extends ActivityParseVideoBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.video, 2);
        sViewsWithIds.put(R.id.rl_play, 3);
        sViewsWithIds.put(R.id.iv_poster, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.rl_down, 7);
        sViewsWithIds.put(R.id.rl_share, 8);
        sViewsWithIds.put(R.id.ll_dy, 9);
    }

    public ActivityParseVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 10: the root at slot 0 and the nine mapped ids in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private ActivityParseVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order differs from the map: iv_play (slot 5) is passed first and video (slot 2) last, so
        // a new id needs both a map entry and a matching argument here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[8]
                , (TitleBar) bindings[1]
                , (TextView) bindings[6]
                , (VideoView) bindings[2]);
    }
}
