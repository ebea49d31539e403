/*
 * Checks a whole string against Android's built-in e-mail pattern.
 */
package com.meldero.earndoge.util;

import android.util.Patterns;

/**
 * Checks that a text has the form of an e-mail address.
 */
public final class EmailValidator {

    private EmailValidator() {
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
