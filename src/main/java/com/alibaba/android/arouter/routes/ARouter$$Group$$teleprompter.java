/*
 * Adds the single "teleprompter" group route to the caller's atlas map, keyed by path and
 * describing MainActivity as an activity target.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.sylevia.teleprompter.main.ui.MainActivity;

import java.util.Map;

public class ARouter$$Group$$teleprompter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's mixed case, while the path passed to RouteMeta.build is
    // lowercased.
    atlas.put("/teleprompter/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/teleprompter/mainactivity", "teleprompter", null, -1, -2147483648));
  }
}
