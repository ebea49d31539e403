/*
 * Builds a new ApiClient for each instance and keeps only its api, so every subclass object
 * carries its own client.
 */
package util;

import api.ApiClient;
import api.EarnDogeApi;

/**
 * Base of ApiHolder: holds the app's EarnDogeApi.
 */
public class ApiBase {

    public final EarnDogeApi api;

    public ApiBase() {
        api = new ApiClient().api;
    }

    public EarnDogeApi getApi() {
        return api;
    }
}
