/*
 * Draws a TextView's text turned a quarter turn, rotating the canvas in onDraw and swapping width
 * and height in onMeasure. The constructor fixes the direction from the gravity: bottom vertical
 * gravity gives counter-clockwise text, and any other gravity gives clockwise.
 */
package com.meldero.earndoge.util;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
    public final boolean clockwise;

    public VerticalTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        final int gravity = getGravity();
        // Bottom is swapped for top while the horizontal part is kept; for example,
        // BOTTOM|CENTER_HORIZONTAL becomes TOP|CENTER_HORIZONTAL with clockwise false.
        if ((Gravity.isVertical(gravity)) && ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM)) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            clockwise = false;
        } else
            clockwise = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();
        if (clockwise) {
            // Shifting the origin to the top-right corner and then rotating by 90 makes the text
            // read from top to bottom, while the other branch starts at the bottom-left so the
            // text reads upward.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        // The padding is applied after rotating, so it is measured along the turned axes.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swapping the specs measures the text as if horizontal within the rotated space, and
        // setMeasuredDimension then swaps the result back so it fits the real view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
