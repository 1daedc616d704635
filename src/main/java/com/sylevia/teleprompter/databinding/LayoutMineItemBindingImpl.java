/*
 * Binds a mine-tab row. mapBindings fills two slots, the root at 0 and the title id at 1, and the
 * private constructor casts them.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;

public class LayoutMineItemBindingImpl extends LayoutMineItemBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
    }

    public LayoutMineItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private LayoutMineItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rlRoot is slot 0, the root itself, so the layout's root must be a RelativeLayout. It
        // needs no map entry because the root always takes slot 0.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]);
    }
}
