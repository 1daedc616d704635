/*
 * Abstract binding for the login layout. It exposes the RelativeLayout rlWechat, the CheckBox
 * cbLogin and the TextViews agreementdes2 and agreementdes4 as non-null final fields.
 */
package com.sylevia.common.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementdes2;

  @NonNull
  public final TextView agreementdes4;

  @NonNull
  public final CheckBox cbLogin;

  @NonNull
  public final RelativeLayout rlWechat;

  /**
   * The subclass passes in the views already found in the inflated root. The fields are final, so
   * they cannot be replaced after construction.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementdes2,
      TextView agreementdes4,
      CheckBox cbLogin,
      RelativeLayout rlWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementdes2 = agreementdes2;
    this.agreementdes4 = agreementdes4;
    this.cbLogin = cbLogin;
    this.rlWechat = rlWechat;
  }
}
