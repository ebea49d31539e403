/*
 * Parses a text field's content as a double; non-numeric text throws NumberFormatException.
 */
package app.listeners;

import com.google.android.material.textfield.TextInputEditText;

public final class InputParser {

    public static double parseAmount(final TextInputEditText input) {
        return Double.parseDouble(input.getEditableText().toString());
    }
}
