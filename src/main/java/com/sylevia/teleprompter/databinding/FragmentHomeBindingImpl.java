/*
 * Binds fragment_home to its views in two steps. First, mapBindings fills a five-slot array from
 * the ids in sViewsWithIds. Then the private constructor casts each slot to its field's view type
 * and passes it to FragmentHomeBinding.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_create, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.empty, 4);
    }

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root at 0 plus the four ids mapped to 1 to 4. An id not found
        // under root leaves its slot null, and the matching field is then null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in alphabetical field order: 4 (empty), 3 (rvContent), 2 (tvCreate),
        // then 1 (tvTitle).
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
    }
}
