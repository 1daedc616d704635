/*
 * Shows each item as one full-width image page of a RecyclerView-backed pager. Every item is
 * passed straight to Glide as the image source, so an item can be anything Glide accepts as a
 * model, such as a drawable resource id.
 */
package com.sylevia.common.launch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevia.common.R;
import com.sylevia.common.databinding.LayoutSplashBinding;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;

public class SplashAdapter extends DataBindingAdapter<Object> {

    public SplashAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches each row itself.
        LayoutSplashBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_splash, parent, false);
        return new DataBindingViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LayoutSplashBinding binding = (LayoutSplashBinding) ((DataBindingViewHolder) holder).getBinding();
        // The cast holds only because every holder comes from onCreateViewHolder above, which
        // always wraps a LayoutSplashBinding.
        Glide.with(mContext).load(getItem(position)).into(binding.ivContent);
    }
}
