/*
 * Describes a purchasable package as Gson reads it from JSON, plus two colour ints that only code
 * sets. A static slot holds one shared instance: getUserTheme creates an empty one on first use
 * and setUserTheme swaps it, so every caller sees the same object until it is replaced.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which Gson finds
 * by reflection.
 */
@Keep
public class Packages {

    /**
     * Static, so Gson's default rules skip it: it is never read from or written to JSON, and it
     * lives for the whole process.
     */
    private static Packages userTheme;
    @SerializedName("day")
    private int day;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * The earning figures are stored as given; nothing here computes oneDay, oneHour or
     * totalEarning from price, percent or day.
     */
    @SerializedName("one_day")
    private float oneDay;
    @SerializedName("one_hour")
    private float oneHour;
    @SerializedName("percent")
    private float percent;
    @SerializedName("price")
    private float price;
    @SerializedName("total_earning")
    private float totalEarning;
    /**
     * color and track_color carry no SerializedName key, unlike the fields above. In this class they change
     * only through their setters.
     */
    private int color;
    private int track_color;

    /**
     * Never returns null. A missing slot, including one left by setUserTheme(null), gets a new
     * instance with zero numbers and a null name.
     */
    public static Packages getUserTheme() {
        if (userTheme == null) {
            userTheme = new Packages();
        }
        return userTheme;
    }

    public static void setUserTheme(Packages userTheme) {
        Packages.userTheme = userTheme;
    }

    public int getColor() {
        return color;
    }

    public int getDay() {
        return day;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getOneDay() {
        return oneDay;
    }

    public float getOneHour() {
        return oneHour;
    }

    public float getPercent() {
        return percent;
    }

    public float getPrice() {
        return price;
    }

    public float getTotalEarning() {
        return totalEarning;
    }

    public int getTrack_color() {
        return track_color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneDay(float oneDay) {
        this.oneDay = oneDay;
    }

    public void setOneHour(float oneHour) {
        this.oneHour = oneHour;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTotalEarning(float totalEarning) {
        this.totalEarning = totalEarning;
    }

    public void setTrack_color(int track_color) {
        this.track_color = track_color;
    }
}
