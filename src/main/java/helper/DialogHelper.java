/*
 * One call sizes a dialog's window, in pixels or with constants such as MATCH_PARENT, and hands
 * the window back for chaining.
 */
package helper;

import android.app.Dialog;
import android.view.Window;

/**
 * Sizes a dialog's window and returns it, so the caller can go on styling it.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static Window setLayout(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }
}
