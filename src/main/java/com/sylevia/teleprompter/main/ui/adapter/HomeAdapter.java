/*
 * Fills each row of a script list from a PrompterBean: title, content, creation time, and a length
 * line with a rough reading time. Edit and delete icons show only for items whose user id isn't
 * "0". Taps on the float, panel, AI, edit and delete controls all go to the one inherited
 * viewClickListener with the tapped view and the row's item, so the caller tells the actions apart
 * by the view.
 */
package com.sylevia.teleprompter.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.wu.net.model.PrompterBean;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.LayoutHomeItemBinding;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;

public class HomeAdapter extends DataBindingAdapter<PrompterBean> {

    /**
     * Set once by the constructor; both branches of the check below apply the same user-id rule,
     * so this flag doesn't change what a row shows.
     */
    boolean isEdit = false;

    public HomeAdapter(Context context, boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutHomeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_home_item, viewGroup, false);
        return new DataBindingViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LayoutHomeItemBinding binding = (LayoutHomeItemBinding) ((DataBindingViewHolder) viewHolder).getBinding();
        if (isEdit) {
            // A user id of "0" hides both icons with GONE, so they take no space; any other id
            // shows them. Because every bind sets visibility one way or the other, a recycled
            // holder carries no old visibility over.
            if (getItem(i).getUser_id().equals("0")) {
                binding.ivDelete.setVisibility(View.GONE);
                binding.ivEdit.setVisibility(View.GONE);
            } else {
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivEdit.setVisibility(View.VISIBLE);
            }
        } else {
            if (getItem(i).getUser_id().equals("0")) {
                binding.ivDelete.setVisibility(View.GONE);
                binding.ivEdit.setVisibility(View.GONE);
            } else {
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivEdit.setVisibility(View.VISIBLE);
            }
        }
        binding.tvTitle.setText(getItem(i).getTitle());
        binding.tvContent.setText(getItem(i).getContent());
        binding.tvTime.setText(getItem(i).getCreate_time());
        // The count is the content's character count, and the seconds are half of it by integer
        // division: 120 characters give "120字 约60秒" and 7 give "7字 约3秒".
        int count = getItem(i).getContent().length();
        String text = count + "字" + " " + "约" + (count / 2) + "秒";
        binding.tvCount.setText(text);
        // The listener is checked on each tap rather than at bind time, so a listener set after
        // binding still receives taps.
        binding.tvFloat.setOnClickListener(v -> {
            if (viewClickListener != null)
                viewClickListener.onViewClick(v, getItem(i));
        });
        binding.tvPanel.setOnClickListener(v -> {
            if (viewClickListener != null)
                viewClickListener.onViewClick(v, getItem(i));
        });
        binding.tvAi.setOnClickListener(v -> {
            if (viewClickListener != null)
                viewClickListener.onViewClick(v, getItem(i));
        });
        binding.ivEdit.setOnClickListener(v -> {
            if (viewClickListener != null)
                viewClickListener.onViewClick(v, getItem(i));
        });
        binding.ivDelete.setOnClickListener(v -> {
            if (viewClickListener != null)
                viewClickListener.onViewClick(v, getItem(i));
        });
    }
}
