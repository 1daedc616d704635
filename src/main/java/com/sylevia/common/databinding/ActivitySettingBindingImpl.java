/*
 * Maps the settings layout's seven id'd views into ActivitySettingBinding and routes one click
 * listener to its rows. The views are looked up once, when the binding is built. setOnCLick can
 * then be called any number of times, and each call replaces the listener on the same four rows.
 */
package com.sylevia.common.databinding;

import com.sylevia.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.rl_ys, 3);
        sViewsWithIds.put(R.id.rl_yh, 4);
        sViewsWithIds.put(R.id.rl_lxwm, 5);
        sViewsWithIds.put(R.id.rl_un_regist, 6);
        sViewsWithIds.put(R.id.rl_logout, 7);
    }

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8: the root in slot 0 and the seven mapped ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order, so rlLogout takes
        // slot 7 and tvVersion takes slot 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.xuexiang.xui.widget.actionbar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
    }

    /**
     * Applies the listener at once to the rows the layout binds to the onCLick variable.
     */
    @Override
    public void setOnCLick(@Nullable View.OnClickListener OnCLick) {
        this.mOnCLick = OnCLick;
        // rlUnRegist is not among the rows set here; passing null clears the listener on the four
        // rows.
        this.rlLxwm.setOnClickListener(OnCLick);
        this.rlLogout.setOnClickListener(OnCLick);
        this.rlYh.setOnClickListener(OnCLick);
        this.rlYs.setOnClickListener(OnCLick);
    }
}
