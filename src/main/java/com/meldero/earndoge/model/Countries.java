/*
 * Gson model of one country entry. @SerializedName binds each field to its JSON key whatever the
 * field is called, and @Keep stops the shrinker from removing or renaming the class. The fields
 * are filled by reflection and have no setters, so instances are read-only after parsing.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A country of countries.php. Ids run 1..N in list order, so id - 1 is the country's position.
 */
@Keep
public class Countries {

    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * The phone code is a String rather than a number, so any formatting in the JSON text is kept
     * as received.
     */
    @SerializedName("phone_code")
    private String phone_code;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone_code() {
        return phone_code;
    }
}
