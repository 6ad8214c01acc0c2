/*
 * Provides the shared Drawable side of a loading animation: it owns the paint and the animators,
 * and passes the paint to the subclass's draw on every frame. The animators are created lazily on
 * the first start and then kept. start attaches the stored update listeners and starts the
 * animators; stop strips every listener and ends them. byName builds an indicator by class name
 * and falls back to a default.
 */
package com.base.emergency_bureau.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A loading animation drawn as a drawable: subclasses draw one frame and make the animators that
 * move it.
 */
public abstract class Indicator extends Drawable implements Animatable {
    /**
     * Listeners are kept in this map because stop removes all update listeners from the animators.
     * start re-adds them from here, so a listener put directly on an animator is lost after the
     * first stop.
     */
    private final HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new HashMap<>();
    private ArrayList<ValueAnimator> mAnimators;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Indicator() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The indicator class of that name (simple names are looked up in this package), or
     * BallPulseIndicator when there is none.
     */
    static Indicator byName(String name) {
        try {
            // A name containing a dot is taken as a full class name; a simple name such as
            // BallPulseIndicator becomes com.base.emergency_bureau.dialog.BallPulseIndicator. A
            // missing class, a class without a public no-argument constructor, or a class that is
            // not an Indicator all end in the catch.
            String className = name.contains(".") ? name : Indicator.class.getPackage().getName() + "." + name;
            return (Indicator) Class.forName(className).newInstance();
        } catch (Exception e) {
            return new BallPulseIndicator();
        }
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    @Override
    public void start() {
        if (mAnimators == null) {
            mAnimators = onCreateAnimators();
        }
        // A second start while any animator is still running returns here, so listeners are not
        // added twice.
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : mAnimators) {
            ValueAnimator.AnimatorUpdateListener listener = mUpdateListeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (mAnimators == null) {
            return;
        }
        for (ValueAnimator animator : mAnimators) {
            animator.removeAllUpdateListeners();
            // end jumps each animator to its final value instead of leaving it mid-frame.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        if (mAnimators == null) {
            return false;
        }
        for (ValueAnimator animator : mAnimators) {
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        mUpdateListeners.put(animator, updateListener);
    }

    public void postInvalidate() {
        // Update listeners call this to have the next frame drawn.
        invalidateSelf();
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
