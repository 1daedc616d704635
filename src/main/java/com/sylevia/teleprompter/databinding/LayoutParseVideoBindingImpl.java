/*
 * Creates the parse-video binding. mapBindings fills six slots, with root at 0 and the five mapped
 * ids at 1 to 5. The private constructor casts them all, root included, to their field types.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;
import com.wu.common.widget.SwipeMenuLayout;

public class LayoutParseVideoBindingImpl extends LayoutParseVideoBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_root, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.bt_delete, 5);
    }

    public LayoutParseVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are six slots: five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private LayoutParseVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // sml takes slot 0, so the layout's root must be a SwipeMenuLayout. The other slots are
        // btDelete 5, cvRoot 1, ivIcon 2, tvTime 4 and tvTitle 3.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (SwipeMenuLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[3]);
    }
}
