package com.robinhood.spark.animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Stand-in for Spark's line animator (not served by any registry here): the line is drawn from
 * left to right.
 */
public class LineSparkAnimator implements SparkAnimator {

    private static final long DURATION = 500;

    @Override
    public ValueAnimator getAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }
}
