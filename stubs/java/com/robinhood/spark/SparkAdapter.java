package com.robinhood.spark;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Stand-in for Spark's adapter (not served by any registry here): the points a SparkView draws,
 * each an item with a y value in order from left to right; telling it the data changed redraws
 * the views that show it.
 */
public abstract class SparkAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object getItem(int index);

    /**
     * Only y is asked for; Spark's adapter also has getX, baseline and data-bounds methods.
     */
    public abstract float getY(int index);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
