/*
 * Chooses between the two language texts of a Control object by the device's default locale.
 */
package common;

import com.meldero.earndoge.model.Control;

import java.util.Locale;

/**
 * Picks the server message in the device language: the _tr text when the language is Turkish, the
 * _en text for every other language.
 */
public final class ControlMessages {

    private ControlMessages() {
    }

    public static String getMessage(Control control) {
        // getLanguage gives only the language code, so tr_TR or any other Turkish region gives
        // "tr", while en_US or de_DE fall to the English text.
        if (Locale.getDefault().getLanguage().equals("tr")) {
            return control.getText_tr();
        }
        return control.getText_en();
    }
}
