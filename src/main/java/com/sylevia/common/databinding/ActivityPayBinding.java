/*
 * Abstract binding for the pay layout. It exposes non-null final fields for the Button btPay, the
 * RecyclerViews rvContent and rvVip, and the TitleBar titlebar, all handed in once by a subclass
 * from the mapped root.
 */
package com.sylevia.common.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public abstract class ActivityPayBinding extends ViewDataBinding {
  @NonNull
  public final Button btPay;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TitleBar titlebar;

  protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btPay,
      RecyclerView rvContent,
      RecyclerView rvVip,
      TitleBar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPay = btPay;
    this.rvContent = rvContent;
    this.rvVip = rvVip;
    this.titlebar = titlebar;
  }
}
