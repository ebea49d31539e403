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

    public static int getStoredVersion(Context context, String key) {
        return getVersion(context, key);
    }

    public static int getSavedVersion(Context context, String key) {
        return getVersion(context, key);
    }

    public static void setVersion(Context context, String key, int version) {
        preferences(context).edit().putInt(key, version).apply();
    }

    public static void storeVersion(Context context, String key, int version) {
        setVersion(context, key, version);
    }

    public static void saveVersion(Context context, String key, int version) {
        setVersion(context, key, version);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
