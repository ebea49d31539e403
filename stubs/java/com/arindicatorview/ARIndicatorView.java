/*
 * Draws one dot per page of a RecyclerView and follows its scrolling, but with a fixed look: the
 * colours and the 4 dp dots with 8 dp gaps are constants here and the layout's attributes are
 * passed to View only, whereas the library's view reads colours, sizes and shapes from its XML
 * attributes.
 */
package com.arindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for ARIndicatorView (not served by any registry here): a row of dots, one per page of
 * a RecyclerView, that follows the list as it scrolls; the page in view is drawn larger and darker.
 */
public class ARIndicatorView extends View {

    private static final int SELECTED_COLOR = Color.rgb(66, 66, 66);
    private static final int UNSELECTED_COLOR = Color.rgb(189, 189, 189);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;
    private int numberOfIndicators;
    private int selectedPosition;
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            select(centeredPosition(list));
        }
    };

    public ARIndicatorView(Context context) {
        this(context, null);
    }

    public ARIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        dotSpacing = 8 * density;
    }

    public void setNumberOfIndicators(int numberOfIndicators) {
        this.numberOfIndicators = numberOfIndicators;
        if (selectedPosition >= numberOfIndicators) {
            selectedPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Follows {@code recyclerView}'s scroll position from now on (a list attached before is let
     * go); with {@code isPaging} the list also snaps one page at a time.
     */
    public void attachTo(RecyclerView recyclerView, boolean isPaging) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        if (isPaging && recyclerView.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
        select(centeredPosition(recyclerView));
    }

    private void select(int position) {
        if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            invalidate();
        }
    }

    /**
     * The adapter position of the child nearest to the list's centre.
     */
    private static int centeredPosition(RecyclerView list) {
        boolean horizontal = list.getLayoutManager() != null && list.getLayoutManager().canScrollHorizontally();
        float center = horizontal ? list.getWidth() / 2f : list.getHeight() / 2f;
        int position = RecyclerView.NO_POSITION;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float distance = Math.abs(childCenter - center);
            if (distance < nearest) {
                nearest = distance;
                position = list.getChildAdapterPosition(child);
            }
        }
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float selectedRadius = dotRadius * 1.5f;
        int width = (int) Math.ceil(numberOfIndicators * 2 * selectedRadius + Math.max(0, numberOfIndicators - 1) * dotSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * selectedRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (numberOfIndicators == 0) {
            return;
        }
        float selectedRadius = dotRadius * 1.5f;
        float step = 2 * selectedRadius + dotSpacing;
        float rowWidth = numberOfIndicators * step - dotSpacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < numberOfIndicators; i++) {
            boolean selected = i == selectedPosition;
            paint.setColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(left + selectedRadius + i * step, centerY, selected ? selectedRadius : dotRadius, paint);
        }
    }
}
