/*
 * Looks up fragment_info's views once and hands them to FragmentInfoBinding. The map gives six ids
 * the slots 1 to 6. mapBindings fills those slots from the tree under root, with slot 0 for root
 * itself. The private constructor then casts each slot to its field's type.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;

public class FragmentInfoBindingImpl extends FragmentInfoBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_more, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_clear, 3);
        sViewsWithIds.put(R.id.bt_start, 4);
        sViewsWithIds.put(R.id.rl_help, 5);
        sViewsWithIds.put(R.id.tv_result, 6);
    }

    public FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 7 is the six mapped ids plus the root. A slot number at or past the size would
        // not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the alphabetical parameters, not the slot numbers: btStart is slot 4,
        // etContent 2, ivMore 1, rlHelp 5, tvClear 3 and tvResult 6.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (EditText) bindings[2]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]);
    }
}
