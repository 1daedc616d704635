/*
 * Finds the onboarding page's one image view under the root and passes it to LayoutSplashBinding.
 * No variables are bound, so the local field count given to the superclass is 0.
 */
package com.sylevia.common.databinding;

import com.sylevia.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class LayoutSplashBindingImpl extends LayoutSplashBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_content, 1);
    }

    public LayoutSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 holds the root in slot 0 and iv_content in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private LayoutSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
    }
}
