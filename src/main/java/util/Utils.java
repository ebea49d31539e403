package util;

import api.ApiClient;
import api.ApiHolder;
import api.EarnDogeApi;

/**
 * Base of ApiHolder: holds the app's EarnDogeApi. The static calls only make sure the ApiHolder
 * singleton exists.
 */
public class Utils {

    public final EarnDogeApi api;

    /**
     * The int is not used.
     */
    public Utils(int unused) {
        api = new ApiClient().api;
    }

    public EarnDogeApi getApi() {
        return api;
    }

    public static void prepare() {
        ApiHolder.getInstance();
    }

    public static void init() {
        ApiHolder.getInstance();
    }

    public static void initialize() {
        ApiHolder.getInstance();
    }

    public static void ensureInitialized() {
        ApiHolder.getInstance();
    }
}
