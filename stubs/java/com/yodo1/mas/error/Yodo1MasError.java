package com.yodo1.mas.error;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Yodo1 MAS's ad error (the ad network is not rebuilt here): a code and a message,
 * read as JSON.
 */
public class Yodo1MasError {

    private final int code;
    private final String message;

    public Yodo1MasError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
