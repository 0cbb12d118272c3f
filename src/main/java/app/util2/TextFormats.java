/*
 * Display helpers that replace empty strings and zero with the "--" placeholder.
 */
package app.util2;

import android.text.TextUtils;

public class TextFormats {

    public static String formatInt(int value) {
        return intOrDash(value);
    }

    public synchronized static String stringOrDash(String str) {
        if (TextUtils.isEmpty(str)) {
            return "--";
        }
        return str;
    }

    public static String intOrDash(int value) {
        // Negative values are printed; only zero becomes the placeholder.
        return value == 0 ? "--" : String.valueOf(value);
    }

    public static String indent(String str) {
        return "        ".concat(str);
    }
}
