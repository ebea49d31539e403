package com.meldero.earndoge;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.ApiHolder;
import backend.BackendServer;

import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs MainActivity under Robolectric against the back-end stand-in, which runs once per JVM on a
 * free loopback port: each test makes its own users.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;
    private static int users;

    protected MainActivity activity;

    @Before
    public void resetApp() {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("earndoge.api.url", server.baseUrl());
            ApiHolder.prepare();
        }
        Users.setUser(null);
        Packages.setUserTheme(null);
    }

    /** Starts the app and waits until the splash screen has moved on. */
    protected MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !(fragment() instanceof com.meldero.earndoge.view.SplashFragment));
        return activity;
    }

    /** Idles the main looper until the condition holds, while the Rx calls run on their threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected Fragment fragment() {
        return activity.currentFragment();
    }

    protected void waitFor(Class<? extends Fragment> screen) {
        waitUntil(() -> screen.isInstance(fragment()));
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** A new e-mail address for this test's user. */
    protected static String newEmail() {
        return "user" + (++users) + "." + System.nanoTime() + "@mail.test";
    }

    /** A user with a complete profile, registered through the app's own API client. */
    protected static Users newMember(String email, String password) {
        Users user = ApiHolder.getInstance().api.register(email, password, "0").blockingGet();
        user = ApiHolder.getInstance().api.getUserInfo(email, password).blockingGet();
        String username = email.substring(0, email.indexOf('@')).replaceAll("[^a-z0-9]", "");
        return ApiHolder.getInstance().api.completeProfile("u" + username, "Ada", "Lovelace", "+44123", 0, 1, user.getId()).blockingGet();
    }

    /** Saves the login as "remember me" does, so the splash screen logs in on start. */
    protected static void rememberLogin(String email, String password) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.sharedPref_login_id), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.sharedPref_login_email), email)
                .putString(context.getString(R.string.sharedPref_login_password), password)
                .commit();
    }
}
