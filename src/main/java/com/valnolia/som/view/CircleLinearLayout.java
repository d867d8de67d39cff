/*
 * LinearLayout that measures itself with the height spec passed for both width and height, so its
 * width follows the height constraint.
 */
package com.valnolia.som.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CircleLinearLayout extends LinearLayout {

    public CircleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }

}
