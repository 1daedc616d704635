/*
 * Shows purchasable membership plans, one row per PayVipInfo, each inflated from its data-binding
 * layout and filled with the product name, the price and a struck-through old price. The row
 * background follows the item's selection flag, so selection changes show only when the owner
 * rebinds the rows. Row clicks go to the adapter's click listener along with the item, and that
 * listener's owner decides which plan is selected. setLine is the static helper that applies the
 * strike-through.
 */
package com.sylevia.common.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.wu.net.model.PayVipInfo;

import com.sylevia.common.R;
import com.sylevia.common.databinding.LayoutPayVipItemBinding;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;

public class PayVipAdapter extends DataBindingAdapter<PayVipInfo> {

    public PayVipAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutPayVipItemBinding layoutPayVipItemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.layout_pay_vip_item, parent, false);
        return new DataBindingViewHolder(layoutPayVipItemBinding.getRoot(), layoutPayVipItemBinding);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final DataBindingViewHolder viewHolder = (DataBindingViewHolder) holder;
        LayoutPayVipItemBinding binding = (LayoutPayVipItemBinding) viewHolder.getBinding();

        binding.tvTitle.setText(getItem(position).getProduct_name());
        // Appending "" turns the price into a String, so setText gets literal text whatever
        // numeric type the getter returns.
        binding.tvPrice.setText(getItem(position).getPrice() + "");
        binding.tvOldPrice.setText(getItem(position).getOld_price() + "");
        // setPaintFlags replaces the whole flag set with STRIKE_THRU_TEXT_FLAG alone.
        setLine(binding.tvOldPrice);

        // Selected items get the shape_pay_item_s background and all others get shape_pay_item_d,
        // so each bind resets the background from the flag.
        if (getItem(position).isSelect()) {
            binding.rlRoot.setBackgroundResource(R.drawable.shape_pay_item_s);
        } else {
            binding.rlRoot.setBackgroundResource(R.drawable.shape_pay_item_d);
        }

        // The listener captures the position it was bound with and reports the item found there.
        // With no listener set, clicks do nothing.
        binding.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(view, getItem(position));
                }
            }
        });

    }

    public static void setLine(TextView tv) {
        //设置中划线
        tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
