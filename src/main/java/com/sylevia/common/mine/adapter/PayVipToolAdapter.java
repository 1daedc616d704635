/*
 * Lists the membership benefits as rows of icon, title and description. Each row inflates its
 * data-binding layout, and Glide loads the icon from the item's res value. No click handling is
 * registered, so the rows are display only.
 */
package com.sylevia.common.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevia.common.R;
import com.sylevia.common.databinding.LayoutPayToolItemBinding;
import com.sylevia.common.mine.model.PayVipToolInfo;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;

public class PayVipToolAdapter extends DataBindingAdapter<PayVipToolInfo> {

    public PayVipToolAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutPayToolItemBinding layoutPayToolItemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.layout_pay_tool_item, parent, false);
        return new DataBindingViewHolder(layoutPayToolItemBinding.getRoot(), layoutPayToolItemBinding);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final DataBindingViewHolder viewHolder = (DataBindingViewHolder) holder;
        LayoutPayToolItemBinding binding = (LayoutPayToolItemBinding) viewHolder.getBinding();

        binding.tvTitle.setText(getItem(position).getTitle());
        // Appending "" makes the text a String; a null description would show as "null".
        binding.tvDesc.setText(getItem(position).getDesc() + "");

        // Glide.with(mContext) ties the request to that context, and load receives whatever getRes
        // returns (PayView passes drawable resource ids).
        Glide.with(mContext)
                .load(getItem(position).getRes()).into(binding.ivImg);

    }

    public static void setLine(TextView tv) {
        //设置中划线
        tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
