/*
 * A ScrollView that passes each scroll change to one settable listener after the base class has
 * handled it. The three constructors match View's, so it can be created in code or inflated from
 * XML with or without a style.
 */
package com.valnolia.som.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position to a listener.
 */
public class ScrollViewWithScrollListener extends ScrollView {

    public interface Listener {
        void onScrollChanged(ScrollViewWithScrollListener scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held: setting another replaces it, and setting null stops the reports.
     */
    private Listener scrollViewListener;

    public ScrollViewWithScrollListener(Context context) {
        super(context);
    }

    public ScrollViewWithScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithScrollListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(Listener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class runs first, so its own scroll handling is finished before the listener is
        // called.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            // The view passes itself, so one listener can serve several scroll views.
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
