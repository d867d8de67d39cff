/*
 * Shared base for the registration steps that slides the given views in from the right edge of the
 * screen, each one taking longer than the one before.
 */
package com.valnolia.som.fragment.register;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.valnolia.som.fragment.base.SomBaseFragment;

public class RegisterBaseFragment extends SomBaseFragment {

    private static final int WAIT_BEFORE_ANIMATION = 350;
    private static final int TIME_ANIMATION = 500;

    @Override
    public int getViewRes() {
        return 0;
    }

    @Override
    public void afterCreateView() {

    }

    protected void startElementsAnimation(View... views) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        int displayWidth = displaySize.x;

        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            ObjectAnimator animationLeft = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, displayWidth, 0);
            // Durations grow by 250 ms per index: 500 + (i*500)/2 + 350 gives 850 ms for the first
            // view, 1100 for the second and 1850 for the fifth; all start together from a
            // translationX equal to the display width.
            animationLeft.setDuration(TIME_ANIMATION + (i * TIME_ANIMATION) / 2 + WAIT_BEFORE_ANIMATION);
            animationLeft.start();
        }
    }
}
