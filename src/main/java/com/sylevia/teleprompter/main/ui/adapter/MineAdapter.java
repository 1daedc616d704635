/*
 * Shows one title per MineInfo row and forwards a tap on the row's root layout to the inherited
 * viewClickListener.
 */
package com.sylevia.teleprompter.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.LayoutMineItemBinding;
import com.sylevia.teleprompter.main.model.MineInfo;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;

public class MineAdapter extends DataBindingAdapter<MineInfo> {

    public MineAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutMineItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_mine_item, viewGroup, false);
        return new DataBindingViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LayoutMineItemBinding binding = (LayoutMineItemBinding) ((DataBindingViewHolder) viewHolder).getBinding();
        binding.title.setText(getItem(i).getTitle());
        // The listener is checked at bind time, so rows bound before a listener is set get no
        // click handler until they are bound again.
        if (viewClickListener != null) {
            binding.rlRoot.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The title view is passed, not the tapped root, so a caller comparing
                            // view ids sees the title's id; the item is looked up when the tap
                            // happens, by the bound position.
                            viewClickListener.onViewClick(binding.title, getItem(i));
                        }
                    });
        }
    }
}
