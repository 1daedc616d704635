/*
 * Concrete binding for the login layout. It finds the four id'd views in the root and hands them
 * to the base constructor in field order.
 */
package com.sylevia.common.databinding;

import com.sylevia.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. For example,
        // R.id.agreementdes2 lands in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_wechat, 1);
        sViewsWithIds.put(R.id.cb_login, 2);
        sViewsWithIds.put(R.id.agreementdes2, 3);
        sViewsWithIds.put(R.id.agreementdes4, 4);
    }

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: indices 1 to 4 come from the id table above, which leaves index 0
        // outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table, not the field order. Slot 3 holds agreementdes2, 4 holds
        // agreementdes4, 2 holds cbLogin and 1 holds rlWechat, so changing either side alone would
        // pass the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
    }
}
