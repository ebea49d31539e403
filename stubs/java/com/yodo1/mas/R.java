package com.yodo1.mas;

/**
 * Stand-in for the resource class of the Yodo1 MAS library (the SDK is not rebuilt here): the
 * theme attribute that app/theme/ThemeOverlays reads through it is the platform's own.
 */
public final class R {

    private R() {
    }

    public static final class attr {
        public static final int theme = android.R.attr.theme;

        private attr() {
        }
    }
}
