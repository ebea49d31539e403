/*
 * Holds one coin's market data as Gson reads it from a JSON object, with each field bound to its
 * snake_case key by @SerializedName. The fields cover price, all-time high and low, supply, market
 * cap, the 24-hour range, price-change percentages over windows from 1h to 1y, and a nested
 * SparklineIn7d object. Getters and setters pass values through unchanged, except
 * getSparkline_in_7d, which creates an empty SparklineIn7d on first read when none is set, so it
 * never returns null. Implementing Serializable lets an instance be passed whole wherever Java
 * serialization is used.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class CoinInformation implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
     * Adding, removing or retyping a field here can make data serialized before the change fail to
     * load with InvalidClassException.
     */
    @SerializedName("ath")
    private double ath;

    @SerializedName("ath_change_percentage")
    private double ath_change_percentage;

    /**
     * ath_date, atl_date and last_updated stay as the raw JSON strings. Nothing here parses them
     * into dates, so their format is whatever the source sends.
     */
    @SerializedName("ath_date")
    private String ath_date;

    @SerializedName("atl")
    private double atl;

    @SerializedName("atl_change_percentage")
    private double atl_change_percentage;

    @SerializedName("atl_date")
    private String atl_date;

    /**
     * The supply and valuation fields are doubles, and an absent key leaves 0.0. That means an
     * explicit 0 cannot be told apart from a missing value by the value alone.
     */
    @SerializedName("circulating_supply")
    private double circulating_supply;

    @SerializedName("current_price")
    private double current_price;

    @SerializedName("fully_diluted_valuation")
    private double fully_diluted_valuation;

    @SerializedName("high_24h")
    private double high_24h;

    /**
     * id is a String here, unlike the int ids of the other records in this package, so it is
     * stored and compared as text.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("last_updated")
    private String last_updated;

    @SerializedName("low_24h")
    private double low_24h;

    @SerializedName("market_cap")
    private double market_cap;

    @SerializedName("market_cap_change_24h")
    private double market_cap_change_24h;

    @SerializedName("market_cap_change_percentage_24h")
    private double market_cap_change_percentage_24h;

    /**
     * market_cap_rank is the only int among the market fields, and an absent key leaves it at 0.
     */
    @SerializedName("market_cap_rank")
    private int market_cap_rank;

    @SerializedName("max_supply")
    private double max_supply;

    @SerializedName("name")
    private String name;

    @SerializedName("price_change_24h")
    private double price_change_24h;

    /**
     * Each window has its own price-change field, and price_change_percentage_24h is a separate
     * key beside price_change_percentage_24h_in_currency. Nothing here derives one percentage from
     * another or from current_price.
     */
    @SerializedName("price_change_percentage_14d_in_currency")
    private double price_change_percentage_14d_in_currency;

    @SerializedName("price_change_percentage_1h_in_currency")
    private double price_change_percentage_1h_in_currency;

    @SerializedName("price_change_percentage_1y_in_currency")
    private double price_change_percentage_1y_in_currency;

    @SerializedName("price_change_percentage_200d_in_currency")
    private double price_change_percentage_200d_in_currency;

    @SerializedName("price_change_percentage_24h")
    private double price_change_percentage_24h;

    @SerializedName("price_change_percentage_24h_in_currency")
    private double price_change_percentage_24h_in_currency;

    @SerializedName("price_change_percentage_30d_in_currency")
    private double price_change_percentage_30d_in_currency;

    @SerializedName("price_change_percentage_7d_in_currency")
    private double price_change_percentage_7d_in_currency;

    /**
     * sparkline_in_7d stays null after parsing when its key is absent, until getSparkline_in_7d
     * fills it.
     */
    @SerializedName("sparkline_in_7d")
    private SparklineIn7d sparkline_in_7d;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("total_supply")
    private double total_supply;

    @SerializedName("total_volume")
    private double total_volume;

    /**
     * Getters return the stored numbers and strings as they are, with no rounding or formatting of
     * prices or percentages.
     */
    public double getAth() {
        return ath;
    }

    public double getAth_change_percentage() {
        return ath_change_percentage;
    }

    public String getAth_date() {
        return ath_date;
    }

    public double getAtl() {
        return atl;
    }

    public double getAtl_change_percentage() {
        return atl_change_percentage;
    }

    public String getAtl_date() {
        return atl_date;
    }

    public double getCirculating_supply() {
        return circulating_supply;
    }

    public double getCurrent_price() {
        return current_price;
    }

    public double getFully_diluted_valuation() {
        return fully_diluted_valuation;
    }

    public double getHigh_24h() {
        return high_24h;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public double getLow_24h() {
        return low_24h;
    }

    public double getMarket_cap() {
        return market_cap;
    }

    public double getMarket_cap_change_24h() {
        return market_cap_change_24h;
    }

    public double getMarket_cap_change_percentage_24h() {
        return market_cap_change_percentage_24h;
    }

    public int getMarket_cap_rank() {
        return market_cap_rank;
    }

    public double getMax_supply() {
        return max_supply;
    }

    public String getName() {
        return name;
    }

    public double getPrice_change_24h() {
        return price_change_24h;
    }

    public double getPrice_change_percentage_14d_in_currency() {
        return price_change_percentage_14d_in_currency;
    }

    public double getPrice_change_percentage_1h_in_currency() {
        return price_change_percentage_1h_in_currency;
    }

    public double getPrice_change_percentage_1y_in_currency() {
        return price_change_percentage_1y_in_currency;
    }

    public double getPrice_change_percentage_200d_in_currency() {
        return price_change_percentage_200d_in_currency;
    }

    public double getPrice_change_percentage_24h() {
        return price_change_percentage_24h;
    }

    public double getPrice_change_percentage_24h_in_currency() {
        return price_change_percentage_24h_in_currency;
    }

    public double getPrice_change_percentage_30d_in_currency() {
        return price_change_percentage_30d_in_currency;
    }

    public double getPrice_change_percentage_7d_in_currency() {
        return price_change_percentage_7d_in_currency;
    }

    /**
     * Replaces a null sparkline with a new SparklineIn7d and stores it, so this getter also writes
     * the field. Repeated calls then return the same instance, and any change made through it is
     * seen by later reads.
     */
    public SparklineIn7d getSparkline_in_7d() {
        if (sparkline_in_7d == null) {
            sparkline_in_7d = new SparklineIn7d();
        }
        return sparkline_in_7d;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getTotal_supply() {
        return total_supply;
    }

    public double getTotal_volume() {
        return total_volume;
    }

    /**
     * Each setter overwrites one field with no range checks, so a negative price or a percentage
     * above 100 is kept as given.
     */
    public void setAth(double ath) {
        this.ath = ath;
    }

    public void setAth_change_percentage(double ath_change_percentage) {
        this.ath_change_percentage = ath_change_percentage;
    }

    public void setAth_date(String ath_date) {
        this.ath_date = ath_date;
    }

    public void setAtl(double atl) {
        this.atl = atl;
    }

    public void setAtl_change_percentage(double atl_change_percentage) {
        this.atl_change_percentage = atl_change_percentage;
    }

    public void setAtl_date(String atl_date) {
        this.atl_date = atl_date;
    }

    public void setCirculating_supply(double circulating_supply) {
        this.circulating_supply = circulating_supply;
    }

    public void setCurrent_price(double current_price) {
        this.current_price = current_price;
    }

    public void setFully_diluted_valuation(double fully_diluted_valuation) {
        this.fully_diluted_valuation = fully_diluted_valuation;
    }

    public void setHigh_24h(double high_24h) {
        this.high_24h = high_24h;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setLow_24h(double low_24h) {
        this.low_24h = low_24h;
    }

    public void setMarket_cap(double market_cap) {
        this.market_cap = market_cap;
    }

    public void setMarket_cap_change_24h(double market_cap_change_24h) {
        this.market_cap_change_24h = market_cap_change_24h;
    }

    public void setMarket_cap_change_percentage_24h(double market_cap_change_percentage_24h) {
        this.market_cap_change_percentage_24h = market_cap_change_percentage_24h;
    }

    public void setMarket_cap_rank(int market_cap_rank) {
        this.market_cap_rank = market_cap_rank;
    }

    public void setMax_supply(double max_supply) {
        this.max_supply = max_supply;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice_change_24h(double price_change_24h) {
        this.price_change_24h = price_change_24h;
    }

    public void setPrice_change_percentage_14d_in_currency(double price_change_percentage_14d_in_currency) {
        this.price_change_percentage_14d_in_currency = price_change_percentage_14d_in_currency;
    }

    public void setPrice_change_percentage_1h_in_currency(double price_change_percentage_1h_in_currency) {
        this.price_change_percentage_1h_in_currency = price_change_percentage_1h_in_currency;
    }

    public void setPrice_change_percentage_1y_in_currency(double price_change_percentage_1y_in_currency) {
        this.price_change_percentage_1y_in_currency = price_change_percentage_1y_in_currency;
    }

    public void setPrice_change_percentage_200d_in_currency(double price_change_percentage_200d_in_currency) {
        this.price_change_percentage_200d_in_currency = price_change_percentage_200d_in_currency;
    }

    public void setPrice_change_percentage_24h(double price_change_percentage_24h) {
        this.price_change_percentage_24h = price_change_percentage_24h;
    }

    public void setPrice_change_percentage_24h_in_currency(double price_change_percentage_24h_in_currency) {
        this.price_change_percentage_24h_in_currency = price_change_percentage_24h_in_currency;
    }

    public void setPrice_change_percentage_30d_in_currency(double price_change_percentage_30d_in_currency) {
        this.price_change_percentage_30d_in_currency = price_change_percentage_30d_in_currency;
    }

    public void setPrice_change_percentage_7d_in_currency(double price_change_percentage_7d_in_currency) {
        this.price_change_percentage_7d_in_currency = price_change_percentage_7d_in_currency;
    }

    /**
     * Null is accepted here. For example, after setSparkline_in_7d(null), the next two
     * getSparkline_in_7d calls both return the same newly created empty SparklineIn7d.
     */
    public void setSparkline_in_7d(SparklineIn7d sparkline_in_7d) {
        this.sparkline_in_7d = sparkline_in_7d;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTotal_supply(double total_supply) {
        this.total_supply = total_supply;
    }

    public void setTotal_volume(double total_volume) {
        this.total_volume = total_volume;
    }
}
