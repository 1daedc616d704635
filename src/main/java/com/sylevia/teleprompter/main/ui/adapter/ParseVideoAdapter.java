/*
 * Lists ParseVideoInfo entries with a Glide-loaded cover, a title and a formatted creation time,
 * inside a swipe layout that reveals a delete button. A tap on the card and a tap on delete both
 * go to the inherited viewClickListener with the tapped view and the item. An item with no
 * creation time has the current time written into it on its first bind.
 */
package com.sylevia.teleprompter.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.LayoutParseVideoBinding;
import com.sylevia.teleprompter.room.info.ParseVideoInfo;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;
import com.wu.common.utils.StringUtils;

public class ParseVideoAdapter extends DataBindingAdapter<ParseVideoInfo> {

    boolean isEdit = false;

    public ParseVideoAdapter(Context context,boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutParseVideoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_parse_video, viewGroup, false);
        return new DataBindingViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LayoutParseVideoBinding binding = (LayoutParseVideoBinding) ((DataBindingViewHolder) viewHolder).getBinding();
        Glide.with(mContext).load(getItem(i).getCover_url()).into(binding.ivIcon);
        binding.tvTitle.setText(getItem(i).getTitle());
        // Zero means unset: the current epoch seconds are stored back into the item, so later
        // binds show that same time rather than a new one.
        if (getItem(i).getCreateTime() == 0) {
            getItem(i).setCreateTime((int) (System.currentTimeMillis() / 1000));
        }
        // Times are kept in seconds; multiplying by 1000L turns the value into a long before the
        // product, since an int of seconds times 1000 would overflow.
        String time = StringUtils.formatDate(getItem(i).getCreateTime() * 1000L, "yyyy-MM-dd HH:mm");
        binding.tvTime.setText(time);
        binding.cvRoot.setOnClickListener(v -> {
            if (viewClickListener != null)
                viewClickListener.onViewClick(v, getItem(i));
        });

        binding.btDelete.setOnClickListener(v -> {
            // The swipe menu is closed before the listener runs, so a row that stays in the list
            // isn't left open.
            binding.sml.quickClose();
            if (viewClickListener != null)
                viewClickListener.onViewClick(v, getItem(i));

        });
    }
}
