/*
 * All keys share one private preferences file named by PREFERENCES. setVersion writes with apply,
 * so the value is in memory at once and reaches disk later, and a read right after a write already
 * sees it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores an int version under a key, such as the tooltip version a screen has last shown; a key
 * never stored reads 0.
 */
public final class VersionChecker {
    public static final String PREFERENCES = "versions";

    private VersionChecker() {
    }

    public static int getVersion(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void setVersion(Context context, String key, int version) {
        preferences(context).edit().putInt(key, version).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
