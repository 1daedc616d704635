/*
 * Finds the board layout's panel under the root once and passes it, cast to BoardPanel, to
 * ActivityBoardBinding. The binding tracks no variables, so its local field count is 0.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.ui.widget.BoardPanel;

public class ActivityBoardBindingImpl extends ActivityBoardBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.boardpanel, 1);
    }

    public ActivityBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 gives room for the root and the one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private ActivityBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BoardPanel) bindings[1]);
    }
}
