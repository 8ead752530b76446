/*
 * Binds item_gold rows from a list of strings and shows tv_content on one row only: the row stored
 * by setSeclection, or row 0 while no row has been chosen. setSeclection only stores the index, so
 * the list must be bound again before the change shows.
 */
package com.calnovex.qcp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnovex.qcp.R;

import java.util.List;

public class Gold_adapter extends BaseAdapter<String>{
    /**
     * -1 means no choice yet; onInitView then treats row 0 as the chosen one.
     */
    private int clickTemp = -1;//标识选择的Item
    public Gold_adapter(Context context, List<String> mDatas) {
        super(context, mDatas);
    }


    @Override
    public void onInitView(View itemView, final int position) {
        TextView tv_title= itemView.findViewById(R.id.tv_title);
        TextView tv_content= itemView.findViewById(R.id.tv_content);
        if (position==1){
            tv_content.setVisibility(View.VISIBLE);
        }
            //刷新当前的点击item
            if (clickTemp == -1) {
                if (position == 0) {
                    tv_content.setVisibility(View.VISIBLE);
                }
            }
        // Runs last for every row: the chosen row, or row 0 while none is chosen, shows tv_content.
        if (clickTemp == position || (clickTemp == -1 && position == 0)) {
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
    }
    /**
     * 选中同时传递位置
     *
     * @param position
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public int getContentView() {
        return R.layout.item_gold;
    }
}
