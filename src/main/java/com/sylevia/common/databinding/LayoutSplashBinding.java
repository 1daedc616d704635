/*
 * Declares the binding of a single onboarding page layout, whose only id'd view is the image held
 * in ivContent, set once by the constructor.
 */
package com.sylevia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  protected LayoutSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
  }
}
