/*
 * Gives typed access to the info fragment's six id'd views, among them a Button, an EditText, a
 * RelativeLayout and three TextViews. The fields are final and set only in the constructor.
 * FragmentInfoBindingImpl calls that constructor with views it has already looked up.
 */
package com.sylevia.teleprompter.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_info.xml: one field for each view with an id.
 */
public abstract class FragmentInfoBinding extends ViewDataBinding {
    public final Button btStart;

    public final EditText etContent;

    /**
     * This field is typed TextView, so the view with id iv_more must be a TextView or the cast in
     * the subclass fails.
     */
    public final TextView ivMore;

    public final RelativeLayout rlHelp;

    public final TextView tvClear;

    public final TextView tvResult;

    protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btStart,
            EditText etContent,
            TextView ivMore,
            RelativeLayout rlHelp,
            TextView tvClear,
            TextView tvResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btStart = btStart;
        this.etContent = etContent;
        this.ivMore = ivMore;
        this.rlHelp = rlHelp;
        this.tvClear = tvClear;
        this.tvResult = tvResult;
    }
}
