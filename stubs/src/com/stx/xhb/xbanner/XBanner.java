/*
 * Stand-in for com.stx.xhb.xbanner.XBanner, which no registry serves: one page per model from the
 * given layout, filled by the XBannerAdapter and shown in turn every few seconds; a tap on a page
 * tells the OnItemClickListener.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final long INTERVAL = 4000;
    private final List<View> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private OnItemClickListener listener;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % pages.size());
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(int layoutResId, final List<?> models) {
        this.models = models;
        removeAllViews();
        pages.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(this, models.get(position), v, position);
                }
            });
            pages.add(page);
            addView(page);
        }
        show(0);
    }

    public void loadImage(XBannerAdapter adapter) {
        for (int i = 0; i < pages.size(); i++) {
            adapter.loadBanner(this, models.get(i), pages.get(i), i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Pages here only swap visibility, through this method and the fixed 4 s timer, with no swipe
     * or slide; the public XBanner holds its pages in a ViewPager that the user can also swipe.
     */
    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pages.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
