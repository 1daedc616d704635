/*
 * Declares the update screen's binding: its OK button and code text view, held as final fields
 * that the constructor fills from views the subclass found.
 */
package com.sylevia.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView tvCode;

  protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btOk,
      TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOk = btOk;
    this.tvCode = tvCode;
  }
}
