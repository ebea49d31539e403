package com.yodo1.mas.event;

/**
 * Stand-in for Yodo1 MAS's ad event (the ad network is not rebuilt here): what happened to the ad.
 */
public class Yodo1MasAdEvent {

    private final String message;

    public Yodo1MasAdEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
