/*
 * Checks that with the API pointed at an unreachable URL, the app stays on the splash screen,
 * showing its logo and version label, once an error toast appears.
 */
package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldero.earndoge.view.SplashFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsOnTheSplashScreenAndStaysThereWithoutTheBackEnd() {
        // The finally block restores the server's URL for later tests even if start-up throws.
        System.setProperty("earndoge.api.url", "http://127.0.0.1:1/");
        try {
            startApp();
            waitUntil(() -> toast() != null);
        } finally {
            System.setProperty("earndoge.api.url", server.baseUrl());
        }

        assertTrue(fragment() instanceof SplashFragment);
        assertTrue(shown(R.id.splash_iv_logo));
        assertEquals(string(R.string.dialog_update_logs_java_version, "2.6"), text(R.id.splash_lbl_version));
    }
}
