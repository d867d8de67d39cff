/*
 * Event carrying one View, set at construction and returned by getViewTopPosition.
 */
package com.valnolia.som.otto.object;

import android.view.View;

public class ScrollTo {
    private View view;

    public View getViewTopPosition() {
        return view;
    }

    public ScrollTo(View view) {
        this.view = view;
    }
}
