/*
 * Maps this module's layout resources and view tags to their binding classes, and back again.
 * getDataBinder turns an R.layout id into a local constant from 1 to 17 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one expected string
 * for that layout before building the binding. getLayoutId goes the other way, from tag string to
 * R.layout id, through InnerLayoutIdLookup. convertBrIdToString turns BR ids into names, and
 * collectDependencies hands over the mappers of the other modules whose layouts this class does
 * not know.
 */
package com.sylevia.teleprompter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylevia.teleprompter.databinding.ActivityBoardBindingImpl;
import com.sylevia.teleprompter.databinding.ActivityMainBindingImpl;
import com.sylevia.teleprompter.databinding.ActivityParseVideoBindingImpl;
import com.sylevia.teleprompter.databinding.ActivityParseVideoListBindingImpl;
import com.sylevia.teleprompter.databinding.ActivityPushBindingImpl;
import com.sylevia.teleprompter.databinding.ActivityScriptRecordBindingImpl;
import com.sylevia.teleprompter.databinding.FragmentHomeBindingImpl;
import com.sylevia.teleprompter.databinding.FragmentInfoBindingImpl;
import com.sylevia.teleprompter.databinding.FragmentMineBindingImpl;
import com.sylevia.teleprompter.databinding.ItemColorBindingImpl;
import com.sylevia.teleprompter.databinding.LayoutBoardBindingImpl;
import com.sylevia.teleprompter.databinding.LayoutHomeItemBindingImpl;
import com.sylevia.teleprompter.databinding.LayoutInfoItemBindingImpl;
import com.sylevia.teleprompter.databinding.LayoutMineItemBindingImpl;
import com.sylevia.teleprompter.databinding.LayoutMoreSupportBindingImpl;
import com.sylevia.teleprompter.databinding.LayoutParseVideoBindingImpl;
import com.sylevia.teleprompter.databinding.ViewBoardsetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to mean "not one of this module's layouts" for the check in getDataBinder to work.
   */
  private static final int LAYOUT_ACTIVITYBOARD = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPARSEVIDEO = 3;

  private static final int LAYOUT_ACTIVITYPARSEVIDEOLIST = 4;

  private static final int LAYOUT_ACTIVITYPUSH = 5;

  private static final int LAYOUT_ACTIVITYSCRIPTRECORD = 6;

  private static final int LAYOUT_FRAGMENTHOME = 7;

  private static final int LAYOUT_FRAGMENTINFO = 8;

  private static final int LAYOUT_FRAGMENTMINE = 9;

  private static final int LAYOUT_ITEMCOLOR = 10;

  private static final int LAYOUT_LAYOUTBOARD = 11;

  private static final int LAYOUT_LAYOUTHOMEITEM = 12;

  private static final int LAYOUT_LAYOUTINFOITEM = 13;

  private static final int LAYOUT_LAYOUTMINEITEM = 14;

  private static final int LAYOUT_LAYOUTMORESUPPORT = 15;

  private static final int LAYOUT_LAYOUTPARSEVIDEO = 16;

  private static final int LAYOUT_VIEWBOARDSET = 17;

  /**
   * Keys are R.layout ids and values are the local constants above; the capacity of 17 equals the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each entry here must have a matching case in the getDataBinder switch; an entry without a
    // case makes getDataBinder return null, and a case without an entry is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_board, LAYOUT_ACTIVITYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parse_video, LAYOUT_ACTIVITYPARSEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parse_video_list, LAYOUT_ACTIVITYPARSEVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push, LAYOUT_ACTIVITYPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_record, LAYOUT_ACTIVITYSCRIPTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_board, LAYOUT_LAYOUTBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_item, LAYOUT_LAYOUTHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_item, LAYOUT_LAYOUTINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_item, LAYOUT_LAYOUTMINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_more_support, LAYOUT_LAYOUTMORESUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_parse_video, LAYOUT_LAYOUTPARSEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_boardset, LAYOUT_VIEWBOARDSET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module looks up to 0, so the method skips everything and returns
    // null instead of throwing, which leaves the layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of foreign layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so for known layouts control never falls out
      // of the switch to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOARD: {
          // Only the "_0" tag string is accepted for each layout; for example, layoutId
          // activity_board with a view tagged "layout/activity_main_0" throws
          // IllegalArgumentException naming the tag it received, rather than returning null.
          if ("layout/activity_board_0".equals(tag)) {
            return new ActivityBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARSEVIDEO: {
          if ("layout/activity_parse_video_0".equals(tag)) {
            return new ActivityParseVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parse_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARSEVIDEOLIST: {
          if ("layout/activity_parse_video_list_0".equals(tag)) {
            return new ActivityParseVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_parse_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSH: {
          if ("layout/activity_push_0".equals(tag)) {
            return new ActivityPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTRECORD: {
          if ("layout/activity_script_record_0".equals(tag)) {
            return new ActivityScriptRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOR: {
          if ("layout/item_color_0".equals(tag)) {
            return new ItemColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOARD: {
          if ("layout/layout_board_0".equals(tag)) {
            return new LayoutBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_board is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEITEM: {
          if ("layout/layout_home_item_0".equals(tag)) {
            return new LayoutHomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINFOITEM: {
          if ("layout/layout_info_item_0".equals(tag)) {
            return new LayoutInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINEITEM: {
          if ("layout/layout_mine_item_0".equals(tag)) {
            return new LayoutMineItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMORESUPPORT: {
          if ("layout/layout_more_support_0".equals(tag)) {
            return new LayoutMoreSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_more_support is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARSEVIDEO: {
          if ("layout/layout_parse_video_0".equals(tag)) {
            return new LayoutParseVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parse_video is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOARDSET: {
          if ("layout/view_boardset_0".equals(tag)) {
            return new ViewBoardsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_boardset is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every local id the table can hold has a case
    // above that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for layouts bound over several root views; a null or empty array returns null
    // before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout with an untagged first view still
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so once the tag check passes, every layout id ends at the null below,
      // even for layouts this class knows.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two apart;
    // 0 is never a valid Android resource id.
    if (tag == null) {
      return 0;
    }
    // The null check before unboxing avoids a NullPointerException for tags not in the table, such
    // as "layout/activity_main_1", which gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1 and 2, so an unknown BR id gives null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the number of mappers added below; the list keeps them in the
    // order they are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylevia.common.DataBinderMapperImpl());
    result.add(new com.wkq.base.DataBinderMapperImpl());
    result.add(new com.wkq.empty.DataBinderMapperImpl());
    result.add(new com.wkq.file.DataBinderMapperImpl());
    result.add(new com.wu.base.DataBinderMapperImpl());
    result.add(new com.wu.common.DataBinderMapperImpl());
    result.add(new com.wu.media.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested holder, this table is built only when convertBrIdToString first reads sKeys,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      // Ids 1 and 2 are two different BR fields whose names differ only in the case of one letter,
      // so both strings must be kept exactly as written to match BR.
      sKeys.put(1, "onCLick");
      sKeys.put(2, "onClick");
    }
  }

  /**
   * Holder for the reverse map used by getLayoutId; it is built on first use, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key must be the same string that getDataBinder compares the tag against, so adding a
      // layout means a new constant, a lookup entry, a switch case and an entry here.
      sKeys.put("layout/activity_board_0", com.sylevia.teleprompter.R.layout.activity_board);
      sKeys.put("layout/activity_main_0", com.sylevia.teleprompter.R.layout.activity_main);
      sKeys.put("layout/activity_parse_video_0", com.sylevia.teleprompter.R.layout.activity_parse_video);
      sKeys.put("layout/activity_parse_video_list_0", com.sylevia.teleprompter.R.layout.activity_parse_video_list);
      sKeys.put("layout/activity_push_0", com.sylevia.teleprompter.R.layout.activity_push);
      sKeys.put("layout/activity_script_record_0", com.sylevia.teleprompter.R.layout.activity_script_record);
      sKeys.put("layout/fragment_home_0", com.sylevia.teleprompter.R.layout.fragment_home);
      sKeys.put("layout/fragment_info_0", com.sylevia.teleprompter.R.layout.fragment_info);
      sKeys.put("layout/fragment_mine_0", com.sylevia.teleprompter.R.layout.fragment_mine);
      sKeys.put("layout/item_color_0", com.sylevia.teleprompter.R.layout.item_color);
      sKeys.put("layout/layout_board_0", com.sylevia.teleprompter.R.layout.layout_board);
      sKeys.put("layout/layout_home_item_0", com.sylevia.teleprompter.R.layout.layout_home_item);
      sKeys.put("layout/layout_info_item_0", com.sylevia.teleprompter.R.layout.layout_info_item);
      sKeys.put("layout/layout_mine_item_0", com.sylevia.teleprompter.R.layout.layout_mine_item);
      sKeys.put("layout/layout_more_support_0", com.sylevia.teleprompter.R.layout.layout_more_support);
      sKeys.put("layout/layout_parse_video_0", com.sylevia.teleprompter.R.layout.layout_parse_video);
      sKeys.put("layout/view_boardset_0", com.sylevia.teleprompter.R.layout.view_boardset);
    }
  }
}
