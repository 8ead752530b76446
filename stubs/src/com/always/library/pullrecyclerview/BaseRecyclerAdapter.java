/*
 * Stand-in for com.always.library's BaseRecyclerAdapter, which no registry serves: shows the caller's
 * own list, one row per item from a layout, below an optional header view.
 */
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 1;
    private final Context context;
    private final int layoutId;
    private final List<T> data;
    private View headerView;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    /** Fills a row; position counts the items, not the header. */
    protected abstract void convert_item(BaseViewHolder holder, T item, int position);

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    void setHeaderView(View headerView) {
        this.headerView = headerView;
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(viewType == TYPE_HEADER ? headerView : LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position >= headerCount()) {
            convert_item(holder, data.get(position - headerCount()), position - headerCount());
        }
    }
}
