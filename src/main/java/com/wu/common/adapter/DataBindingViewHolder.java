package com.wu.common.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a row view together with the binding it was inflated from.
 */
public class DataBindingViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding mBinding;

    public DataBindingViewHolder(View itemView, ViewDataBinding binding) {
        super(itemView);
        this.mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}
