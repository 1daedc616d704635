/*
 * Binds view_boardset. The static map assigns eleven ids to slots 1 to 11. mapBindings searches
 * root for those ids and places root at slot 0. The private constructor then casts slots 1 to 11
 * to the field types.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.R;

public class ViewBoardsetBindingImpl extends ViewBoardsetBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.set_close, 1);
        sViewsWithIds.put(R.id.seek_textsize, 2);
        sViewsWithIds.put(R.id.tv_textsize, 3);
        sViewsWithIds.put(R.id.seek_textspeed, 4);
        sViewsWithIds.put(R.id.tv_textspeed, 5);
        sViewsWithIds.put(R.id.seek_textheight, 6);
        sViewsWithIds.put(R.id.tv_textheight, 7);
        sViewsWithIds.put(R.id.tv_text_color, 8);
        sViewsWithIds.put(R.id.rv_color_text, 9);
        sViewsWithIds.put(R.id.tv_text_bgcolor, 10);
        sViewsWithIds.put(R.id.rv_color_bg, 11);
    }

    public ViewBoardsetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are twelve slots: eleven ids plus the root, which no field here uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }

    private ViewBoardsetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field names, not slots: rvColorBg is 11, rvColorText 9, seekTextheight
        // 6, seekTextsize 2, seekTextspeed 4, setClose 1, tvTextBgcolor 10, tvTextColor 8,
        // tvTextheight 7, tvTextsize 3 and tvTextspeed 5.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[9]
                , (SeekBar) bindings[6]
                , (SeekBar) bindings[2]
                , (SeekBar) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[5]);
    }
}
