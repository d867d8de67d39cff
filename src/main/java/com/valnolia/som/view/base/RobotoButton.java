/*
 * Button whose two XML constructors replace its typeface with Roboto-Medium loaded from the app
 * assets.
 */
package com.valnolia.som.view.base;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class RobotoButton extends Button {

    public RobotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public RobotoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }


    private void init(Context context) {

        // createFromAsset throws if the font file is missing from assets, and it builds a new
        // Typeface for every button.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
        setTypeface(tf);
    }
}
