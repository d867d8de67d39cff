/*
 * LinearLayout container that mirrors all four LinearLayout constructors, so it can be built in
 * code or inflated from XML with or without a style. Each constructor then runs init, whose body
 * is empty.
 */
package com.valnolia.som.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SomEditText extends LinearLayout {

    public SomEditText(Context context) {
        super(context);
        init();
    }

    public SomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API level 21.
     */
    public SomEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }
}
