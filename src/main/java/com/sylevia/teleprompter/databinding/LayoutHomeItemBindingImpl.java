/*
 * Finds the nine id'd views of one home list item. mapBindings fills a ten-slot array from the ids
 * in sViewsWithIds, with root at slot 0. The private constructor casts slots 1 to 9 to TextView
 * and passes them on in field order.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;

public class LayoutHomeItemBindingImpl extends LayoutHomeItemBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_edit, 2);
        sViewsWithIds.put(R.id.iv_delete, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
        sViewsWithIds.put(R.id.tv_panel, 7);
        sViewsWithIds.put(R.id.tv_float, 8);
        sViewsWithIds.put(R.id.tv_ai, 9);
    }

    public LayoutHomeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are ten slots: nine ids plus the root, and no field here uses the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private LayoutHomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in order of field name: ivDelete is slot 3, ivEdit 2, tvAi 9, tvContent 4,
        // tvCount 6, tvFloat 8, tvPanel 7, tvTime 5 and tvTitle 1.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[1]);
    }
}
