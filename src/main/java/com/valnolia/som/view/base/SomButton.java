/*
 * Button that draws a ring spreading from the touch point on top of its normal content. On each
 * ACTION_DOWN it stores the touch coordinates and animates its radius property from 0 to three
 * times the width. Each setRadius call rebuilds a radial gradient shader centred on the touch and
 * invalidates the view. onDraw then clips to the ring between radius/3 and radius and fills it
 * with that shader. On releases after Honeycomb, drawing runs in a software layer.
 */
package com.valnolia.som.view.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SomButton extends RobotoButton {

    /**
     * Null until the first touch, so onDraw draws no ring before then; setRadius must only run
     * after a touch, because unboxing these into the gradient would throw.
     */
    private Float mDownX;
    private Float mDownY;

    private Path mInnerCirclePath = new Path();
    private Path mOuterCirclePath = new Path();

    private Paint mPaint;

    private float mRadius;
    private static final int ANIMATION_DURATION = 800;

    public SomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }



    private void init() {
        mPaint = new Paint();
        // An alpha of 100 out of 255 makes the shaded fill partly see-through.
        mPaint.setAlpha(100);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();

            setRadius(100);

            // ObjectAnimator finds setRadius by reflection from the name "radius", so renaming
            // that method breaks the animation. For example, a 200 px wide button grows its radius
            // from 0 to 600 over 800 ms, speeding up as it goes.
            ObjectAnimator radiusAnim = ObjectAnimator.ofFloat(this, "radius", 0, getWidth() * 3.0F);
            radiusAnim.setInterpolator(new AccelerateInterpolator());
            radiusAnim.setDuration(ANIMATION_DURATION);
            radiusAnim.start();
        }
        // Passing the event to super keeps normal click handling, since the ring does not consume
        // the touch.
        return super.onTouchEvent(event);
    }

    public void setRadius(float radius) {
        this.mRadius = radius;
        // A zero radius, as at the animation's start, skips the shader because RadialGradient
        // rejects a radius of 0 or less.
        if (mRadius > 0) {
            // The gradient radius is three times the ring radius, so the colour only gets part way
            // toward black. For example, at radius 90 the gradient ends at 270, and the ring from
            // 30 to 90 shows 1/9 to 1/3 of it.
            RadialGradient gradient = new RadialGradient(mDownX, mDownY, mRadius * 3, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.MIRROR);
            mPaint.setShader(gradient);
        }
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (mDownX != null && mDownY != null) {
            mOuterCirclePath.reset();
            mOuterCirclePath.addCircle(mDownX, mDownY, mRadius, Path.Direction.CW);
            // The outer clip, then removing the inner circle, leaves a ring; super.onDraw has
            // already drawn the button, so only the ring fill is limited by it.
            canvas.clipPath(mOuterCirclePath);

            mInnerCirclePath.reset();
            mInnerCirclePath.addCircle(mDownX, mDownY, mRadius / 3, Path.Direction.CW);
            canvas.clipPath(mInnerCirclePath, Region.Op.DIFFERENCE);

            canvas.drawCircle(mDownX, mDownY, mRadius, mPaint);
        }
    }
}
