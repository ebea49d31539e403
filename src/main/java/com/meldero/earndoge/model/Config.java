/*
 * Holds one set of app settings as Gson reads it from JSON, with each field bound to its key by
 * @SerializedName. The settings include a bonus amount and a bonus_minute value, earn times, and
 * buy and monthly limits split into _free and _premium variants. They also include the premium
 * membership period and price, two notification values, a minimum registered-day count, a
 * withdraw_usdt amount, and five reference levels, each paired with an _earn amount. The getters
 * and setters pass values through untouched, so any rule tying these numbers together lives with
 * the callers, not here.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Config {
    /**
     * bonus is a double amount and bonus_minute is a separate int. Nothing here combines them, and
     * this class does not fix the unit of bonus_minute.
     */
    @SerializedName("bonus")
    private double bonus;

    @SerializedName("bonus_minute")
    private int bonus_minute;

    /**
     * free_earn_time and premium_earn_time are independent ints, like the other _free and _premium
     * pairs below. Nothing here makes the premium value larger or picks one by membership, so
     * callers select which member of the pair to use.
     */
    @SerializedName("free_earn_time")
    private int free_earn_time;

    @SerializedName("id")
    private int id;

    /**
     * The max_buy_package and month_pull_max values are plain ints, and nothing here enforces
     * them. An absent key leaves 0, which is the same value as an explicit zero.
     */
    @SerializedName("max_buy_package_free")
    private int max_buy_package_free;

    @SerializedName("max_buy_package_premium")
    private int max_buy_package_premium;

    /**
     * minimum_user_registered_day is kept exactly as sent, so zero and negative values are stored
     * without complaint.
     */
    @SerializedName("minimum_user_registered_day")
    private int minimum_user_registered_day;

    @SerializedName("month_pull_max_free")
    private int month_pull_max_free;

    @SerializedName("month_pull_max_premium")
    private int month_pull_max_premium;

    /**
     * Both notification fields are ints, not booleans, so whatever numbers they carry are kept for
     * callers to interpret.
     */
    @SerializedName("notification_bonus_finished")
    private int notification_bonus_finished;

    @SerializedName("notification_earn_finished")
    private int notification_earn_finished;

    @SerializedName("premium_earn_time")
    private int premium_earn_time;

    /**
     * premium_membership_period is an int and premium_membership_price is a double. They are
     * stored separately, and nothing here relates the price to the period.
     */
    @SerializedName("premium_membership_period")
    private int premium_membership_period;

    @SerializedName("premium_membership_price")
    private double premium_membership_price;

    /**
     * Each reference_level int is paired with a reference_level_earn double. The fields are
     * declared in alphabetical key order (five, four, one, three, two), not numeric order, so read
     * them by name. Nothing checks that levels one to five rise in order, so levels of 10, 5 and
     * 20 are all kept as sent.
     */
    @SerializedName("reference_level_five")
    private int reference_level_five;

    @SerializedName("reference_level_five_earn")
    private double reference_level_five_earn;

    @SerializedName("reference_level_four")
    private int reference_level_four;

    @SerializedName("reference_level_four_earn")
    private double reference_level_four_earn;

    @SerializedName("reference_level_one")
    private int reference_level_one;

    @SerializedName("reference_level_one_earn")
    private double reference_level_one_earn;

    @SerializedName("reference_level_three")
    private int reference_level_three;

    @SerializedName("reference_level_three_earn")
    private double reference_level_three_earn;

    @SerializedName("reference_level_two")
    private int reference_level_two;

    @SerializedName("reference_level_two_earn")
    private double reference_level_two_earn;

    /**
     * reference_maximum_referred is a single int kept as sent, and this class does not count
     * referrals against it.
     */
    @SerializedName("reference_maximum_referred")
    private int reference_maximum_referred;

    /**
     * withdraw_usdt is a double, so a value like 0.1 is held as the nearest binary fraction.
     * Compare it with a tolerance rather than ==.
     */
    @SerializedName("withdraw_usdt")
    private double withdraw_usdt;

    /**
     * Getters return the raw stored values and substitute no default when the JSON omitted a key,
     * so a missing int or double reads back as 0.
     */
    public double getBonus() {
        return bonus;
    }

    public int getBonus_minute() {
        return bonus_minute;
    }

    public int getFree_earn_time() {
        return free_earn_time;
    }

    public int getId() {
        return id;
    }

    public int getMax_buy_package_free() {
        return max_buy_package_free;
    }

    public int getMax_buy_package_premium() {
        return max_buy_package_premium;
    }

    public int getMinimum_user_registered_day() {
        return minimum_user_registered_day;
    }

    public int getMonth_pull_max_free() {
        return month_pull_max_free;
    }

    public int getMonth_pull_max_premium() {
        return month_pull_max_premium;
    }

    public int getNotification_bonus_finished() {
        return notification_bonus_finished;
    }

    public int getNotification_earn_finished() {
        return notification_earn_finished;
    }

    public int getPremium_earn_time() {
        return premium_earn_time;
    }

    public int getPremium_membership_period() {
        return premium_membership_period;
    }

    public double getPremium_membership_price() {
        return premium_membership_price;
    }

    public int getReference_level_five() {
        return reference_level_five;
    }

    public double getReference_level_five_earn() {
        return reference_level_five_earn;
    }

    public int getReference_level_four() {
        return reference_level_four;
    }

    public double getReference_level_four_earn() {
        return reference_level_four_earn;
    }

    public int getReference_level_one() {
        return reference_level_one;
    }

    public double getReference_level_one_earn() {
        return reference_level_one_earn;
    }

    public int getReference_level_three() {
        return reference_level_three;
    }

    public double getReference_level_three_earn() {
        return reference_level_three_earn;
    }

    public int getReference_level_two() {
        return reference_level_two;
    }

    public double getReference_level_two_earn() {
        return reference_level_two_earn;
    }

    public int getReference_maximum_referred() {
        return reference_maximum_referred;
    }

    public double getWithdraw_usdt() {
        return withdraw_usdt;
    }

    /**
     * Each setter overwrites a single field with no validation, so a Config built by hand can hold
     * any values, including negatives.
     */
    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setBonus_minute(int bonus_minute) {
        this.bonus_minute = bonus_minute;
    }

    public void setFree_earn_time(int free_earn_time) {
        this.free_earn_time = free_earn_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMax_buy_package_free(int max_buy_package_free) {
        this.max_buy_package_free = max_buy_package_free;
    }

    public void setMax_buy_package_premium(int max_buy_package_premium) {
        this.max_buy_package_premium = max_buy_package_premium;
    }

    public void setMinimum_user_registered_day(int minimum_user_registered_day) {
        this.minimum_user_registered_day = minimum_user_registered_day;
    }

    public void setMonth_pull_max_free(int month_pull_max_free) {
        this.month_pull_max_free = month_pull_max_free;
    }

    public void setMonth_pull_max_premium(int month_pull_max_premium) {
        this.month_pull_max_premium = month_pull_max_premium;
    }

    public void setNotification_bonus_finished(int notification_bonus_finished) {
        this.notification_bonus_finished = notification_bonus_finished;
    }

    public void setNotification_earn_finished(int notification_earn_finished) {
        this.notification_earn_finished = notification_earn_finished;
    }

    public void setPremium_earn_time(int premium_earn_time) {
        this.premium_earn_time = premium_earn_time;
    }

    public void setPremium_membership_period(int premium_membership_period) {
        this.premium_membership_period = premium_membership_period;
    }

    public void setPremium_membership_price(double premium_membership_price) {
        this.premium_membership_price = premium_membership_price;
    }

    public void setReference_level_five(int reference_level_five) {
        this.reference_level_five = reference_level_five;
    }

    public void setReference_level_five_earn(double reference_level_five_earn) {
        this.reference_level_five_earn = reference_level_five_earn;
    }

    public void setReference_level_four(int reference_level_four) {
        this.reference_level_four = reference_level_four;
    }

    public void setReference_level_four_earn(double reference_level_four_earn) {
        this.reference_level_four_earn = reference_level_four_earn;
    }

    public void setReference_level_one(int reference_level_one) {
        this.reference_level_one = reference_level_one;
    }

    public void setReference_level_one_earn(double reference_level_one_earn) {
        this.reference_level_one_earn = reference_level_one_earn;
    }

    public void setReference_level_three(int reference_level_three) {
        this.reference_level_three = reference_level_three;
    }

    public void setReference_level_three_earn(double reference_level_three_earn) {
        this.reference_level_three_earn = reference_level_three_earn;
    }

    public void setReference_level_two(int reference_level_two) {
        this.reference_level_two = reference_level_two;
    }

    public void setReference_level_two_earn(double reference_level_two_earn) {
        this.reference_level_two_earn = reference_level_two_earn;
    }

    public void setReference_maximum_referred(int reference_maximum_referred) {
        this.reference_maximum_referred = reference_maximum_referred;
    }

    public void setWithdraw_usdt(double withdraw_usdt) {
        this.withdraw_usdt = withdraw_usdt;
    }
}
