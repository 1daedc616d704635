/*
 * Declares the onboarding screen's binding: a page pager, a circle indicator and a next text view.
 */
package com.sylevia.common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.wu.common.widget.CircleNavigator;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final CircleNavigator cnav;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Each field is final and set only here, so it holds the same view for the binding's whole life.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleNavigator cnav,
      TextView tvNext,
      ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cnav = cnav;
    this.tvNext = tvNext;
    this.vpContent = vpContent;
  }
}
