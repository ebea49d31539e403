/*
 * Formats numbers into display strings with fixed patterns. Every method goes through the private
 * format, which builds a new DecimalFormat with US symbols each time. So the output always uses
 * comma grouping and a dot for decimals, whatever the device locale. The public methods differ
 * only in how many decimals they force or allow, and DecimalFormat's default half-even rounding
 * applies at the last digit.
 */
package formatting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number texts for balances, prices and coin figures, with grouping commas and a dot for
 * decimals, and no currency sign: callers add "$", "%" or the coin symbol. Prices are shown in
 * tiers by size (the callers pick the tier): plain up to 9e-9, tiny up to 9e-6, sub-unit below 1,
 * and price above, for example 0.000000005, 0.0000005, 0.082345 and 66,445.00.
 */
public final class Formatter {

    private Formatter() {
    }

    /** A doge balance, with the coin's eight decimals: 1,234.50000000. */
    public static String format(double value) {
        // Always eight decimals, padded with zeros: 2.5 becomes 2.50000000.
        return format("#,##0.00000000", value);
    }

    /**
     * Up to ten optional decimals, with trailing zeros dropped: 0.000000005 becomes 0.000000005,
     * and 3.0 becomes 3.
     */
    public static String formatPlain(double value) {
        return format("#,##0.##########", value);
    }

    /**
     * Up to eight optional decimals: 0.0000005 keeps all its digits, while 0.000000005 rounds away
     * to 0.
     */
    public static String formatTinyPrice(double value) {
        return format("#,##0.########", value);
    }

    /**
     * Up to six optional decimals: 0.0823456 rounds to 0.082346.
     */
    public static String formatSubUnitPrice(double value) {
        return format("#,##0.######", value);
    }

    /** Two decimals, and up to four where they are not zero: 66,445.00 or 0.0823. */
    public static String formatPrice(double value) {
        return format("#,##0.00##", value);
    }

    /** Whole units, for volumes, market caps and supplies: 1,234,567. */
    public static String formatVolume(double value) {
        return format("#,##0", value);
    }

    /**
     * Same pattern as formatTinyPrice, so quantities show up to eight decimals.
     */
    public static String formatQuantity(double value) {
        return format("#,##0.########", value);
    }

    /**
     * The float is widened to double, so binary float error can show in the rounding. 12.345f can
     * come out as 12.35 or 12.34.
     */
    public static String formatPercent(float value) {
        return format("#,##0.00", value);
    }

    /** Two texts with a separator between them, such as a low and a high price. */
    public static String join(String first, String separator, String second) {
        // Plain concatenation. A null argument appears as the text "null".
        return first + separator + second;
    }

    private static String format(String pattern, double value) {
        // A new instance per call shares no state between calls. The Locale.US symbols fix the
        // separators, so 1234.5 with two decimals is always 1,234.50.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
