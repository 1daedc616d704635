/*
 * Binds each ResultInfo row of a list: Glide loads the image at the item's url into the icon, and
 * the name and time go into two text views. It sets no click handlers, so these rows never reach
 * the inherited view-click listener.
 */
package com.sylevia.teleprompter.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.wu.net.model.ResultInfo;

import com.bumptech.glide.Glide;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.LayoutInfoItemBinding;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;

public class InfoAdapter extends DataBindingAdapter<ResultInfo> {

    public InfoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_info_item, viewGroup, false);
        return new DataBindingViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LayoutInfoItemBinding binding = (LayoutInfoItemBinding) ((DataBindingViewHolder) viewHolder).getBinding();
        // Glide.with(mContext) ties the load to that context's lifecycle, and loading into a
        // recycled view replaces any earlier request made for it.
        Glide.with(mContext).load(getItem(i).getUrl()).into(binding.gameIcon);
        binding.title.setText(getItem(i).getName());
        binding.time.setText(getItem(i).getTime());
    }
}
