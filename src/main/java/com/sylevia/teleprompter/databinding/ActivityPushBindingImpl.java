/*
 * Finds the text entry layout's eight id'd views under the root and hands them, cast to EditText
 * or TextView, to ActivityPushBinding in that class's parameter order.
 */
package com.sylevia.teleprompter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.sylevia.teleprompter.R;

public class ActivityPushBindingImpl extends ActivityPushBinding {
    /** Id of each view with an id to its index in the bindings array (0 is the root). */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_complete, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.tv_title_count, 5);
        sViewsWithIds.put(R.id.et_content, 6);
        sViewsWithIds.put(R.id.tv_doc, 7);
        sViewsWithIds.put(R.id.tv_content_count, 8);
    }

    public ActivityPushBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 9: the root at slot 0 and the eight ids in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    private ActivityPushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two edit fields come first, et_content from slot 6 and et_title from slot 4. A wrong
        // slot here would give a field the wrong view, or fail the cast if the types differ.
        super(bindingComponent, root, 0
                , (EditText) bindings[6]
                , (EditText) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[5]);
    }
}
