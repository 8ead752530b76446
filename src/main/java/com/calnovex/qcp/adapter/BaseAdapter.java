/*
 * ListView adapter base over a list the caller owns. Count and items come straight from mDatas,
 * and each row's view is inflated once and then reused, with onInitView refilling it for the new
 * position.
 */
package com.calnovex.qcp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ListView 适配器基类：每行由 getContentView() 生成，再交给 onInitView 填充
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    protected List<T> mDatas;

    public BaseAdapter(Context context, List<T> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    public abstract void onInitView(View itemView, int position);

    public abstract int getContentView();

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is passed back without a new inflate, so onInitView must set
        // every state of the row, not only the parts that differ from the layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
        }
        onInitView(convertView, position);
        return convertView;
    }
}
