/*
 * Creates the mine-tab binding from an inflated root. mapBindings fills a seven-slot array by
 * searching root for the six ids in sViewsWithIds and putting root at slot 0. The private
 * constructor then casts the slots to the field types.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.R;
import com.wu.common.widget.AvatarView;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's number here is its slot. For example, iv_icon gets 1, so bindings[1] becomes
        // ivIcon.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.version_des_setting, 2);
        sViewsWithIds.put(R.id.vip_level, 3);
        sViewsWithIds.put(R.id.end_time, 4);
        sViewsWithIds.put(R.id.xufei, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }

    public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are seven slots: the root plus ids 1 to 6. No field takes slot 0 here because no
        // field is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // endTime is slot 4, ivIcon 1, rvContent 6, versionDesSetting 2, vipLevel 3 and xufei 5.
        // Each cast throws ClassCastException if the layout holds another view type under that id.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (AvatarView) bindings[1]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[5]);
    }
}
