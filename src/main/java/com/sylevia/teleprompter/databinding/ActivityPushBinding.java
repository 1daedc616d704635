/*
 * Holds the text entry screen's views: title and content edit fields, their count labels, cancel
 * and complete texts, a title and a doc label. The subclass finds each view once and passes it to
 * the constructor, which only stores it in a final field.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_push.xml: one field for each view with an id.
 */
public abstract class ActivityPushBinding extends ViewDataBinding {
    public final EditText etContent;

    public final EditText etTitle;

    public final TextView tvCancel;

    public final TextView tvComplete;

    public final TextView tvContentCount;

    public final TextView tvDoc;

    public final TextView tvTitle;

    public final TextView tvTitleCount;

    /**
     * Eight view arguments in field name order, etContent through tvTitleCount.
     */
    protected ActivityPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etContent,
            EditText etTitle,
            TextView tvCancel,
            TextView tvComplete,
            TextView tvContentCount,
            TextView tvDoc,
            TextView tvTitle,
            TextView tvTitleCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvContentCount = tvContentCount;
        this.tvDoc = tvDoc;
        this.tvTitle = tvTitle;
        this.tvTitleCount = tvTitleCount;
    }
}
