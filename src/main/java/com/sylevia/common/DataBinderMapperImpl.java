/*
 * Turns an inflated layout of this module into its binding object. A layout resource id is first
 * narrowed to a small local number. The root view's tag must then match that layout's expected
 * string before the matching binding class is built. Unknown ids yield null, so a merged mapper
 * can ask other modules, and collectDependencies names the library mappers to ask. The two nested
 * holders answer the reverse questions: tag to layout id, and binding variable id to name.
 */
package com.sylevia.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylevia.common.databinding.ActivityLaunchBindingImpl;
import com.sylevia.common.databinding.ActivityLoginBindingImpl;
import com.sylevia.common.databinding.ActivityPayBindingImpl;
import com.sylevia.common.databinding.ActivitySettingBindingImpl;
import com.sylevia.common.databinding.ActivitySplashBindingImpl;
import com.sylevia.common.databinding.ActivityUpdateBindingImpl;
import com.sylevia.common.databinding.LayoutPayToolItemBindingImpl;
import com.sylevia.common.databinding.LayoutPayVipItemBindingImpl;
import com.sylevia.common.databinding.LayoutSplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids plus the root view's tag to their bindings, in the same form as
 * the app's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout belongs elsewhere.
   */
  private static final int LAYOUT_ACTIVITYLAUNCH = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYPAY = 3;

  private static final int LAYOUT_ACTIVITYSETTING = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYUPDATE = 6;

  private static final int LAYOUT_LAYOUTPAYTOOLITEM = 7;

  private static final int LAYOUT_LAYOUTPAYVIPITEM = 8;

  private static final int LAYOUT_LAYOUTSPLASH = 9;

  /**
   * Maps each of the nine layout resource ids to its local number. It is filled once in the static
   * block and only read afterwards, which lets the switches below use constant cases.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_tool_item, LAYOUT_LAYOUTPAYTOOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pay_vip_item, LAYOUT_LAYOUTPAYVIPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_splash, LAYOUT_LAYOUTSPLASH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_pay gives 3, while a layout id from another module gives 0 and
    // goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a root without a tag fails with a
      // RuntimeException even for a known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLAUNCH: {
          // The tag must equal this exact string with its _0 suffix. A root tagged with any other
          // text, such as layout/activity_launch_1, falls through to the exception below.
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATE: {
          if ("layout/activity_update_0".equals(tag)) {
            return new ActivityUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYTOOLITEM: {
          if ("layout/layout_pay_tool_item_0".equals(tag)) {
            return new LayoutPayToolItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pay_tool_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYVIPITEM: {
          if ("layout/layout_pay_vip_item_0".equals(tag)) {
            return new LayoutPayVipItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pay_vip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPLASH: {
          if ("layout/layout_splash_0".equals(tag)) {
            return new LayoutSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_splash is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id, which leaves the lookup to
    // the other mappers.
    return null;
  }

  /**
   * Handles a layout inflated into several root views, reading the tag from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so every known layout returns null here after the tag check. Only the
      // single-view method builds bindings for this module.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map yields a null Integer, which is mapped to 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds seven mappers, matching the initial capacity. They belong to the libraries this module
    // depends on, so a merged mapper can also resolve their layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.wkq.base.DataBinderMapperImpl());
    result.add(new com.wkq.empty.DataBinderMapperImpl());
    result.add(new com.wkq.file.DataBinderMapperImpl());
    result.add(new com.wu.base.DataBinderMapperImpl());
    result.add(new com.wu.common.DataBinderMapperImpl());
    result.add(new com.wu.media.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps binding variable ids to names. The names are kept exactly as they stand, so onCLick and
     * onClick are two separate entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onCLick");
      sKeys.put(2, "onClick");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The reverse of the tag checks in getDataBinder: each tag string maps to its layout id, so
     * getLayoutId("layout/activity_pay_0") returns R.layout.activity_pay. Being a nested class,
     * its table is built only when first read.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_launch_0", com.sylevia.common.R.layout.activity_launch);
      sKeys.put("layout/activity_login_0", com.sylevia.common.R.layout.activity_login);
      sKeys.put("layout/activity_pay_0", com.sylevia.common.R.layout.activity_pay);
      sKeys.put("layout/activity_setting_0", com.sylevia.common.R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", com.sylevia.common.R.layout.activity_splash);
      sKeys.put("layout/activity_update_0", com.sylevia.common.R.layout.activity_update);
      sKeys.put("layout/layout_pay_tool_item_0", com.sylevia.common.R.layout.layout_pay_tool_item);
      sKeys.put("layout/layout_pay_vip_item_0", com.sylevia.common.R.layout.layout_pay_vip_item);
      sKeys.put("layout/layout_splash_0", com.sylevia.common.R.layout.layout_splash);
    }
  }
}
