/*
 * Holds the board settings panel's views: three SeekBars, two RecyclerViews and six TextViews. The
 * constructor takes the eleven views from ViewBoardsetBindingImpl and stores them in final fields.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/view_boardset.xml: one field for each view with an id.
 */
public abstract class ViewBoardsetBinding extends ViewDataBinding {
    /**
     * The two RecyclerViews share a type, as do the three SeekBars, so swapped arguments would
     * still compile. The order must stay alphabetical.
     */
    public final RecyclerView rvColorBg;

    public final RecyclerView rvColorText;

    public final SeekBar seekTextheight;

    public final SeekBar seekTextsize;

    public final SeekBar seekTextspeed;

    public final TextView setClose;

    public final TextView tvTextBgcolor;

    public final TextView tvTextColor;

    public final TextView tvTextheight;

    public final TextView tvTextsize;

    public final TextView tvTextspeed;

    /**
     * Parameters run in alphabetical field order, and the subclass passes its eleven slots to
     * match.
     */
    protected ViewBoardsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvColorBg,
            RecyclerView rvColorText,
            SeekBar seekTextheight,
            SeekBar seekTextsize,
            SeekBar seekTextspeed,
            TextView setClose,
            TextView tvTextBgcolor,
            TextView tvTextColor,
            TextView tvTextheight,
            TextView tvTextsize,
            TextView tvTextspeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvColorBg = rvColorBg;
        this.rvColorText = rvColorText;
        this.seekTextheight = seekTextheight;
        this.seekTextsize = seekTextsize;
        this.seekTextspeed = seekTextspeed;
        this.setClose = setClose;
        this.tvTextBgcolor = tvTextBgcolor;
        this.tvTextColor = tvTextColor;
        this.tvTextheight = tvTextheight;
        this.tvTextsize = tvTextsize;
        this.tvTextspeed = tvTextspeed;
    }
}
