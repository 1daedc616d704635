/*
 * Declares the binding of one VIP plan row: its rl_root layout and its title, current price and
 * old price text views, each a final field the constructor sets once.
 */
package com.sylevia.common.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPayVipItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in field name order, which the subclass keeps when casting its slots.
   */
  protected LayoutPayVipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot,
      TextView tvOldPrice,
      TextView tvPrice,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }
}
