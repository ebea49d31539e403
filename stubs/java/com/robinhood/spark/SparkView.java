package com.robinhood.spark;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.robinhood.spark.animation.SparkAnimator;

/**
 * Stand-in for Spark's SparkView (not served by any registry here): draws its adapter's points as
 * a line scaled to the view. A finger on the view scrubs: the item under it is reported to the
 * scrub listener and marked with a line, and null is reported when the finger lifts. With an
 * animator, the line is revealed anew each time the data changes.
 */
public class SparkView extends View {

    private static final int LINE_COLOR = Color.rgb(33, 150, 243);
    private static final int SCRUB_COLOR = Color.rgb(97, 97, 97);
    private static final float[] NO_POINTS = new float[0];

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scrubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path drawnPath = new Path();
    private float[] pointXs = NO_POINTS;
    private SparkAdapter adapter;
    private OnScrubListener scrubListener;
    private SparkAnimator sparkAnimator;
    private ValueAnimator animation;
    private float drawnFraction = 1f;
    private float scrubX = -1;
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populatePath();
            startAnimation();
        }
    };

    public SparkView(Context context) {
        this(context, null);
    }

    public SparkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes go only to View; Spark's view also reads its line color, width, fill and
        // scrub settings from them.
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(LINE_COLOR);
        scrubPaint.setStrokeWidth(density);
        scrubPaint.setColor(SCRUB_COLOR);
    }

    public void setAdapter(SparkAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        populatePath();
        startAnimation();
    }

    public void setScrubListener(OnScrubListener scrubListener) {
        this.scrubListener = scrubListener;
    }

    public void setSparkAnimator(SparkAnimator sparkAnimator) {
        this.sparkAnimator = sparkAnimator;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        populatePath();
    }

    /**
     * Lays the adapter's points out over the view: evenly from left to right, the smallest y at
     * the bottom and the largest at the top.
     */
    private void populatePath() {
        path.reset();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || getWidth() == 0) {
            pointXs = NO_POINTS;
            invalidate();
            return;
        }
        pointXs = new float[count];
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            min = Math.min(min, adapter.getY(i));
            max = Math.max(max, adapter.getY(i));
        }
        float half = linePaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float width = getWidth() - getPaddingRight() - half - left;
        float height = getHeight() - getPaddingBottom() - half - top;
        for (int i = 0; i < count; i++) {
            // Points are spaced evenly by index, where Spark places them by the adapter's getX.
            float x = count == 1 ? left + width / 2 : left + width * i / (count - 1);
            float y = max == min ? top + height / 2 : top + height * (max - adapter.getY(i)) / (max - min);
            pointXs[i] = x;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        invalidate();
    }

    private void startAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        if (sparkAnimator == null) {
            drawnFraction = 1f;
            return;
        }
        animation = sparkAnimator.getAnimation();
        animation.addUpdateListener(a -> {
            drawnFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        drawnFraction = 0f;
        animation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawnFraction >= 1f) {
            canvas.drawPath(path, linePaint);
        } else {
            PathMeasure measure = new PathMeasure(path, false);
            drawnPath.reset();
            measure.getSegment(0, measure.getLength() * drawnFraction, drawnPath, true);
            canvas.drawPath(drawnPath, linePaint);
        }
        if (scrubX >= 0) {
            canvas.drawLine(scrubX, getPaddingTop(), scrubX, getHeight() - getPaddingBottom(), scrubPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || pointXs.length == 0) {
            return super.onTouchEvent(event);
        }
        // Scrubbing starts on the first touch and cannot be switched off; Spark's view has
        // setScrubEnabled for that.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                int index = nearestIndex(event.getX());
                scrubX = pointXs[index];
                if (scrubListener != null) {
                    scrubListener.onScrubbed(adapter.getItem(index));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                scrubX = -1;
                if (scrubListener != null) {
                    scrubListener.onScrubbed(null);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestIndex(float x) {
        int nearest = 0;
        for (int i = 1; i < pointXs.length; i++) {
            if (Math.abs(pointXs[i] - x) < Math.abs(pointXs[nearest] - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * Told which item is under the finger while scrubbing, and null when the finger lifts.
     */
    public interface OnScrubListener {
        void onScrubbed(Object value);
    }
}
