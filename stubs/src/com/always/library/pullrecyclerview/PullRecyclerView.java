/*
 * Stand-in for com.always.library's PullRecyclerView, which no registry serves: a SwipeRefreshLayout
 * around a RecyclerView whose adapter may carry a header view.
 */
package com.always.library.pullrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PullRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private OnRecyclerRefreshListener listener;

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> listener.onPullRefresh());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(BaseRecyclerAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /** Puts a view above the rows of the adapter already set. */
    public void addHeaderView(View view) {
        ((BaseRecyclerAdapter<?>) recyclerView.getAdapter()).setHeaderView(view);
    }

    public void setOnRecyclerRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void enablePullRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    /** Shows the spinner and refreshes, with pull-to-refresh on or off. */
    public void postRefreshing() {
        post(() -> {
            setRefreshing(true);
            listener.onPullRefresh();
        });
    }

    /**
     * The tip that the end of the list is reached follows a load-more; this list loads no further
     * pages, so it never shows one.
     */
    public void enableLoadDoneTip(boolean enable, int tipResId) {
    }

    public interface OnRecyclerRefreshListener {
        void onPullRefresh();

        void onLoadMore();
    }
}
