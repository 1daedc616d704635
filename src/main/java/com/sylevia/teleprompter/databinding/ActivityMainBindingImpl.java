/*
 * Finds the main layout's pager and tab row under the root and passes them, cast to their types,
 * to ActivityMainBinding.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sylevia.teleprompter.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_content, 1);
        sViewsWithIds.put(R.id.tabs, 2);
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3: root at slot 0, vp_content at 1, tabs at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tabs is the first superclass parameter, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (TabLayout) bindings[2]
                , (ViewPager2) bindings[1]);
    }
}
