/*
 * Shows a list of Integer keys as colored swatches in a RecyclerView. Each item is inflated
 * through data binding, and at bind time its key is mapped by AppConfig.getColor to a color
 * resource that tints the swatch's background, while a click passes the key to the adapter's
 * shared view-click listener.
 */
package com.sylevia.teleprompter.main.ui.widget.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ItemColorBinding;
import com.sylevia.teleprompter.util.AppConfig;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;

import java.util.List;

public class BoardAdapter extends DataBindingAdapter<Integer> {

    public BoardAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemColorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_color, parent, false);
        return new DataBindingViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemColorBinding binding = (ItemColorBinding) ((DataBindingViewHolder) holder).getBinding();
        ((GradientDrawable) binding.imageview.getBackground()).setColor(mContext.getResources().getColor(AppConfig.getColor(getItem(position))));
        // viewClickListener is read when the click happens, not at bind time, so a listener
        // registered after binding still gets clicks. With no listener, a click does nothing.
        binding.imageview.setOnClickListener(view -> {
            if (viewClickListener != null) {
                viewClickListener.onViewClick(view, getItem(position));
            }
        });
    }

    /**
     * This replaces the contents instead of appending to them. The backing list is cleared before
     * addItems adds the new keys.
     */
    public void setNewData(List<Integer> list) {
        getList().clear();
        addItems(list);
    }

}
