/*
 * Fills grid cells with images taken from a list of resource ids. Each cell is inflated from
 * layout_more_support through data binding and wrapped in a DataBindingViewHolder. Binding a cell
 * loads its id into the cell's image view with Glide.
 */
package com.sylevia.teleprompter.util.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.LayoutMoreSupportBinding;
import com.wu.common.adapter.DataBindingAdapter;
import com.wu.common.adapter.DataBindingViewHolder;

public class MoreSupportAdapter extends DataBindingAdapter<Integer> {

    public MoreSupportAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the view itself.
        LayoutMoreSupportBinding  binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.layout_more_support, parent, false);
        return new DataBindingViewHolder(binding.getRoot(),binding);
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        // This cast relies on onCreateViewHolder always returning a DataBindingViewHolder that
        // holds a LayoutMoreSupportBinding.
        LayoutMoreSupportBinding  binding = (LayoutMoreSupportBinding ) ((DataBindingViewHolder) holder).getBinding();
        Glide.with(mContext).load(getItem(position)).into(binding.ivContent);
    }
}
