package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's entry point (the push service is not rebuilt here): it
 * hands out this install's registration token, made once and kept in the app's preferences.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String TOKEN_KEY = "token";

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Application application = ActivityThread.currentApplication();
        SharedPreferences preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN_KEY, null);
        if (token == null) {
            // A random UUID made on the device serves, returned in an already finished task; real
            // FCM fetches its token from its servers.
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN_KEY, token).apply();
        }
        return Tasks.forResult(token);
    }
}
