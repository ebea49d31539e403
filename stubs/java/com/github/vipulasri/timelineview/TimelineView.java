/*
 * Draws one step of a timeline, with a marker and lines above and below it, but always vertically
 * and with a fixed 20 dp marker and 2 dp line: the layout's attributes are passed to View only,
 * whereas the library's view reads marker size, line width, orientation and padding from its XML
 * attributes.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for TimelineView (not served by any registry here): one step of a vertical timeline,
 * a marker in the middle with a line above it (start) and below it (end).
 * <p>
 * The line type given with a line colour tells where the step stands in the timeline, and so
 * which lines it draws: 1 the first step (no start line), 2 the last step (no end line),
 * 3 the only step (no line), any other value a step in between (both lines).
 */
public class TimelineView extends View {

    private static final int DEFAULT_COLOR = Color.rgb(158, 158, 158);

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private Drawable marker;
    private int markerColor = DEFAULT_COLOR;
    private int startLineColor = DEFAULT_COLOR;
    private int endLineColor = DEFAULT_COLOR;
    private int lineType;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = Math.round(20 * density);
        linePaint.setStrokeWidth(2 * density);
    }

    /**
     * Draws {@code marker}, tinted with {@code color}, as this step's marker.
     */
    public void setMarker(Drawable marker, int color) {
        this.marker = marker == null ? null : marker.mutate();
        this.markerColor = color;
        if (this.marker != null) {
            this.marker.setTint(color);
        }
        invalidate();
    }

    public Drawable getMarker() {
        return marker;
    }

    public void setStartLineColor(int color, int lineType) {
        this.startLineColor = color;
        this.lineType = lineType;
        invalidate();
    }

    public void setEndLineColor(int color, int lineType) {
        this.endLineColor = color;
        this.lineType = lineType;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = markerSize + getPaddingLeft() + getPaddingRight();
        int height = markerSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(markerSize, Math.min(contentWidth, contentHeight));
        int left = getPaddingLeft() + (contentWidth - size) / 2;
        int top = getPaddingTop() + (contentHeight - size) / 2;
        float centerX = left + size / 2f;

        boolean first = lineType == 1 || lineType == 3;
        boolean last = lineType == 2 || lineType == 3;
        if (!first) {
            linePaint.setColor(startLineColor);
            canvas.drawLine(centerX, 0, centerX, top, linePaint);
        }
        if (!last) {
            linePaint.setColor(endLineColor);
            canvas.drawLine(centerX, top + size, centerX, getHeight(), linePaint);
        }
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        } else {
            markerPaint.setColor(markerColor);
            canvas.drawCircle(centerX, top + size / 2f, size / 2f, markerPaint);
        }
    }
}
