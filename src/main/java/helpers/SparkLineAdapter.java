/*
 * Adapts a float array to the spark chart, with the array index as the x position and the price as
 * y. The array is kept as given, not copied, and getItem boxes the same float that getY returns.
 */
package helpers;

import com.robinhood.spark.SparkAdapter;

/**
 * Feeds a coin's 7-day prices to a SparkView, one point per price in order.
 */
public class SparkLineAdapter extends SparkAdapter {
    public final float[] prices;

    public SparkLineAdapter(float[] prices) {
        this.prices = prices;
    }

    @Override
    public int getCount() {
        return prices.length;
    }

    @Override
    public Object getItem(int index) {
        return prices[index];
    }

    @Override
    public float getY(int index) {
        return prices[index];
    }
}
