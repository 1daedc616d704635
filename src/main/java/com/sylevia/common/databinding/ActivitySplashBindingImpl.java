/*
 * Finds the onboarding layout's three id'd views once, from the root, and passes them to
 * ActivitySplashBinding in that class's parameter order.
 */
package com.sylevia.common.databinding;

import com.sylevia.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_content, 1);
        sViewsWithIds.put(R.id.cnav, 2);
        sViewsWithIds.put(R.id.tv_next, 3);
    }

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the root at slot 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is vp_content, yet it is passed last, since cnav and tvNext come before vpContent
        // in the superclass constructor.
        super(bindingComponent, root, 0
            , (com.wu.common.widget.CircleNavigator) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
    }
}
