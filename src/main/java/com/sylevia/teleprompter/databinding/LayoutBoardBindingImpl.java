/*
 * Binds layout_board to its twelve views. The static map gives eleven ids the slots 1 to 11.
 * mapBindings searches root for those ids and puts root itself at slot 0. The private constructor
 * then casts every slot, root included, to its field's type.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.ui.widget.MirrorTextView;

public class LayoutBoardBindingImpl extends LayoutBoardBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.filterview, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.iv_eye, 5);
        sViewsWithIds.put(R.id.iv_portrit, 6);
        sViewsWithIds.put(R.id.iv_landspace, 7);
        sViewsWithIds.put(R.id.iv_resize, 8);
        sViewsWithIds.put(R.id.iv_set, 9);
        sViewsWithIds.put(R.id.iv_count, 10);
        sViewsWithIds.put(R.id.iv_play, 11);
    }

    public LayoutBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 12 is the eleven mapped ids plus the root. Adding an id means raising this
        // count too, or the new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private LayoutBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes container, so the layout's root must be a RelativeLayout. The rest follow
        // alphabetical field order. For example, iv_play was put at 11, so bindings[11] is cast to
        // TextView and becomes ivPlay, while ivCount takes slot 10 and scrollview takes slot 1.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (MirrorTextView) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ScrollView) bindings[1]);
    }
}
