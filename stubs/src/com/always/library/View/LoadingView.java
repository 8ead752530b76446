/*
 * Stand-in for com.always.library's LoadingView, which no registry serves: wraps a content view in a
 * frame with a loading layer and an error layer above it.
 */
package com.always.library.View;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView {
    private final FrameLayout frame;
    private final FrameLayout loadingLayout;
    private final TextView errorLayout;

    public LoadingView(Context context, View content) {
        frame = new FrameLayout(context);
        frame.addView(content);
        loadingLayout = new FrameLayout(context);
        loadingLayout.setBackgroundColor(Color.WHITE);
        loadingLayout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorLayout = new TextView(context);
        errorLayout.setBackgroundColor(Color.WHITE);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setText("加载失败，点击重试");
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        frame.addView(loadingLayout);
        frame.addView(errorLayout);
    }

    /** The frame that holds the content and both layers. */
    public ViewGroup attchView() {
        return frame;
    }

    public void showLoadingLayout() {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    /** Shows the error layer; a tap on it hides it and tells the listener. */
    public void showErrorLayout(final LayoutUIListener listener) {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            listener.onClickListener();
        });
    }

    public interface LayoutUIListener {
        void onClickListener();
    }
}
