/*
 * Gives the Robolectric tests a shared harness: resetApp starts one BackendServer per JVM and
 * clears the app's static user and theme before each test, and the helpers start MainActivity,
 * drive it as a user would and read back what it shows. Most helpers block in waitUntil, which
 * idles the main looper in 20 ms steps until a condition holds, so API calls on background threads
 * can complete. Data is set up through the app's own EarnDogeApi client and the server's hooks,
 * and tests check both the screen and the stored user. The usual order is newMember, then launch
 * or launchAs; the view helpers need activity set.
 */
package com.meldero.earndoge;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiHolder;
import api.EarnDogeApi;
import backend.BackendServer;

import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ProfileFragment;
import com.meldero.earndoge.view.SplashFragment;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs MainActivity under Robolectric against the back-end stand-in, which runs once per JVM on a
 * free loopback port: each test makes its own users.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Every member made by newMember gets this password, and stored, launchAs and confirmEmail
     * rely on that.
     */
    protected static final String PASSWORD = "secret1";

    protected static BackendServer server;
    /**
     * Counts users made in this JVM; newEmail puts the count into each address.
     */
    private static int users;

    protected MainActivity activity;

    @Before
    public void resetApp() {
        // The server is static, so only the first test in the JVM starts it; the URL property is
        // set before ApiHolder.getInstance() is first called, so the holder is created only after
        // the URL is known.
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("earndoge.api.url", server.baseUrl());
            ApiHolder.getInstance();
        }
        // Users and Packages hold static state that would otherwise carry the previous test's
        // login and theme into this one.
        Users.setUser(null);
        Packages.setUserTheme(null);
    }

    /** Starts the app on its splash screen. */
    protected MainActivity startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Starts the app and waits until the splash screen has moved on. */
    protected MainActivity launch() {
        startApp();
        waitUntil(() -> !(fragment() instanceof SplashFragment));
        return activity;
    }

    /** Starts the app with this member's login saved, as "remember me" leaves it. */
    protected MainActivity launchAs(String email) {
        rememberLogin(email, PASSWORD);
        return launch();
    }

    /** Starts the app as this member and opens the profile from the bottom bar. */
    protected void openProfile(String email) {
        launchAs(email);
        open(R.id.navigation_profile, ProfileFragment.class);
    }

    /** Idles the main looper until the condition holds, while the Rx calls run on their threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The looper is idled before each check, so pending main-thread work always runs even when
        // the condition already holds; after 15 seconds fail throws an AssertionError, and the 20
        // ms sleep gives background threads time to finish.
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

    protected int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /** Clicks a view on screen, as a user's tap does. */
    protected void click(int id) {
        View view = activity.findViewById(id);
        // Fails with the view's resource name when it is not shown, so a tap no user could make is
        // never performed; an id absent from the layout gives null and a NullPointerException
        // here.
        assertTrue(activity.getResources().getResourceName(id) + " is not shown", view.isShown());
        view.performClick();
        // Runs the click's posted main-thread work before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view (a bottom bar item, a button, a profile row) and waits for the new screen it opens. */
    protected void open(int id, Class<? extends Fragment> screen) {
        // Comparing with the fragment shown before the click keeps the wait going when the new
        // screen has the same class as the old one, until a different instance is current.
        Fragment before = fragment();
        click(id);
        waitUntil(() -> screen.isInstance(fragment()) && fragment() != before);
    }

    /**
     * Sets the text directly, with no focus change or key events.
     */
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

    /** The number of rows in a list on screen. */
    protected int rows(int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // A list whose adapter is not set yet counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at this position of a list on screen, scrolled into view. */
    protected View row(int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // Only bound rows have a view holder, so the list is scrolled to the position and the
        // looper idled until the holder for that position exists.
        recycler.scrollToPosition(position);
        waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String rowText(int list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The dialog shown last, once there is one. */
    protected static Dialog dialog() {
        // Robolectric keeps the latest dialog even after it is dismissed, so the one returned may
        // no longer be showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected static void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the list dialog of a selection field and picks the item at this position. */
    protected void pick(int field, int position) {
        click(field);
        // The field's click opens a dialog whose ListView holds the choices; performItemClick
        // selects the row as a tap would.
        shadowOf((ListView) dialog().findViewById(R.id.dialogSelect_listView)).performItemClick(position);
    }

    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; with nothing copied getPrimaryClip gives null
        // and this throws.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static EarnDogeApi api() {
        return ApiHolder.getInstance().api;
    }

    /** The user as the stand-in holds it now. */
    protected static Users stored(String email) {
        // Reads the user from the BackendServer with PASSWORD rather than from the app's cached
        // Users.getUser(), so it shows what the server has stored.
        return api().getUserInfo(email, PASSWORD).blockingGet();
    }

    /** A new e-mail address for this test's user. */
    protected static String newEmail() {
        return "user" + (++users) + "." + System.nanoTime() + "@mail.test";
    }

    /**
     * A new member with PASSWORD and a complete profile (Ada Lovelace, female, country 1),
     * registered through the app's own API client; gives the member's e-mail.
     */
    protected static String newMember() {
        String email = newEmail();
        api().register(email, PASSWORD, "0").blockingGet();
        // Keeps only the lowercase letters and digits of the local part: user3.123456789 becomes
        // user3123456789, and completeProfile gets uuser3123456789.
        String username = email.substring(0, email.indexOf('@')).replaceAll("[^a-z0-9]", "");
        // The id is read back from the server after registration, since register's reply is not
        // used.
        api().completeProfile("u" + username, "Ada", "Lovelace", "+44123", 0, 1, stored(email).getId()).blockingGet();
        return email;
    }

    /** Confirms the user's e-mail with the code the stand-in mails. */
    protected static void confirmEmail(String email) {
        api().sendConfirmCode(email, "en").blockingGet();
        // Removes every non-digit from the server's last mail to this address and parses the rest,
        // so the code must be the only digits in the mail; a mail without digits throws
        // NumberFormatException.
        int code = Integer.parseInt(server.lastMail(email).replaceAll("\\D", ""));
        api().confirmEmail(stored(email).getId(), code).blockingGet();
    }

    /** Saves the login as "remember me" does, so the splash screen logs in on start. */
    protected static void rememberLogin(String email, String password) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the login is saved before the splash screen reads it.
        context.getSharedPreferences(context.getString(R.string.sharedPref_login_id), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.sharedPref_login_email), email)
                .putString(context.getString(R.string.sharedPref_login_password), password)
                .commit();
    }
}
