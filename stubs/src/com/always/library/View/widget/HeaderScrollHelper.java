/*
 * Stand-in for com.always.library's HeaderScrollHelper, which no registry serves: only the interface
 * that this app's fragments implement.
 */
package com.always.library.View.widget;

import android.view.View;

public class HeaderScrollHelper {
    /** A page whose scrolling view a collapsing header follows. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
