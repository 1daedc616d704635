package com.wu.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses inflate their row binding in
 * onCreateViewHolder (wrapped in a {@link DataBindingViewHolder}) and fill it in onBindViewHolder.
 * Every change to the list refreshes the whole view, so rows that capture their position stay right.
 */
public abstract class DataBindingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected OnAdapterViewClickListener<T> viewClickListener;
    private final List<T> mList = new ArrayList<>();

    public DataBindingAdapter(Context context) {
        this.mContext = context;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * The backing list itself: changes made through it are not announced to the view.
     */
    public List<T> getList() {
        return mList;
    }

    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void removeAllItems() {
        mList.clear();
        notifyDataSetChanged();
    }

    public int indexOf(T item) {
        return mList.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnViewClickListener(OnAdapterViewClickListener<T> listener) {
        this.viewClickListener = listener;
    }

    public interface OnAdapterViewClickListener<T> {
        void onViewClick(View view, T item);
    }
}
