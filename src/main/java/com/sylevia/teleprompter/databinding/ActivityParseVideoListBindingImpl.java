/*
 * Finds the list layout's title bar, list and empty text under the root once and passes them, cast
 * to their types, to ActivityParseVideoListBinding.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class ActivityParseVideoListBindingImpl extends ActivityParseVideoListBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.rv_content, 2);
        sViewsWithIds.put(R.id.empty, 3);
    }

    public ActivityParseVideoListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 4: root at slot 0 and the three mapped ids in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private ActivityParseVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in reverse, 3, 2, 1, because the superclass lists empty first and titlebar
        // last.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (RecyclerView) bindings[2]
                , (TitleBar) bindings[1]);
    }
}
