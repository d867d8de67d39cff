/*
 * Wraps a TextSwitcher so that each setText slides the old text out to the right and the new text
 * in from the left. The constructor loads the platform slide animations, installs them, and sets a
 * factory that builds the switcher's children as white, horizontally centred Roboto labels.
 */
package com.valnolia.som.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valnolia.som.R;
import com.valnolia.som.view.base.RobotoTextView;

public class TextAnimator {

    protected TextSwitcher textSwitcher;

    protected Animation slide_in_left;

    protected Animation slide_out_right;

    public TextAnimator(final Context context, TextSwitcher textSwitcher) {

        this.textSwitcher = textSwitcher;

        slide_in_left = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        slide_out_right = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);

        // getDimension returns the size already converted to pixels, which is why makeView applies
        // it with COMPLEX_UNIT_PX rather than as sp.
        final float dimen = context.getResources().getDimension(R.dimen.sp19);

        textSwitcher.setInAnimation(slide_in_left);
        textSwitcher.setOutAnimation(slide_out_right);
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView t = new RobotoTextView(context);
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
                t.setTextColor(Color.WHITE);
                t.setGravity(Gravity.CENTER_HORIZONTAL);

                return t;
            }
        });

    }

    public void setText(CharSequence text) {
        textSwitcher.setText(text);
    }
}
