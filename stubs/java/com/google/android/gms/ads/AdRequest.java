package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (the ad network is not rebuilt here): a request that
 * the banner view takes.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Builds an empty request; the real builder also takes keywords and network extras.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
