/*
 * Declares the settings screen's binding: public references to its title bar, version text and
 * five row layouts, plus a click listener slot. The subclass finds the views and passes them to
 * the constructor, which stores them once. setOnCLick is left abstract, so the subclass decides
 * which rows receive the listener.
 */
package com.sylevia.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlLxwm;

  @NonNull
  public final RelativeLayout rlUnRegist;

  @NonNull
  public final RelativeLayout rlYh;

  @NonNull
  public final RelativeLayout rlYs;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvVersion;

  /**
   * Holds the listener last passed to setOnCLick; it is null before any call.
   */
  @Nullable
  protected View.OnClickListener mOnCLick;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlLogout,
      RelativeLayout rlLxwm,
      RelativeLayout rlUnRegist,
      RelativeLayout rlYh,
      RelativeLayout rlYs,
      TitleBar titlebar,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlLogout = rlLogout;
    this.rlLxwm = rlLxwm;
    this.rlUnRegist = rlUnRegist;
    this.rlYh = rlYh;
    this.rlYs = rlYs;
    this.titlebar = titlebar;
    this.tvVersion = tvVersion;
  }

  public abstract void setOnCLick(@Nullable View.OnClickListener onCLick);
}
