package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import y9.c_2;

@Keep
public class SparklineIn7d {

    @c_2("price")
    private float[] price;

    /**
     * Returns the stored array itself, not a copy, so writes by callers change this object. Null
     * until set.
     */
    public float[] getPrice() {
        return price;
    }

    public void setPrice(float[] price) {
        this.price = price;
    }
}
