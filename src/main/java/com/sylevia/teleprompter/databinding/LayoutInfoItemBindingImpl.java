/*
 * Looks up an info item's three views. mapBindings fills four slots, with root at 0 and the ids
 * game_icon, title and time at 1 to 3. The private constructor then casts those slots to their
 * field types.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;

public class LayoutInfoItemBindingImpl extends LayoutInfoItemBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.time, 3);
    }

    public LayoutInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four slots: the three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private LayoutInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // title is slot 2 and time is slot 3, yet time comes first because arguments follow field
        // names. An id missing under root passes null.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
    }
}
