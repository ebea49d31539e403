/*
 * Reports whether a field holds no text; whitespace alone counts as not empty.
 */
package app.listeners;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputUtils {
    public static boolean isTextEmpty(TextInputEditText input) {
        return input.getEditableText().toString().isEmpty();
    }
}
