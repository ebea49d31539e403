package com.robinhood.spark.animation;

import android.animation.ValueAnimator;

/**
 * Stand-in for Spark's animator type (not served by any registry here): how a SparkView reveals
 * its line when the data comes; the animation's value, from 0 to 1, is the share of the line drawn.
 */
public interface SparkAnimator {

    /**
     * Takes no argument here; Spark's version is given the SparkView to animate.
     */
    ValueAnimator getAnimation();
}
