package app.util2;

import android.text.TextUtils;

public class TextFormats {

    public static String formatInt(int i10) {
        return intOrDash(i10);
    }

    public synchronized static String stringOrDash(String str) {
        if (TextUtils.isEmpty(str)) {
            return "--";
        }
        return str;
    }

    public static String intOrDash(int i10) {
        // Zero counts as no data, so a genuine zero also shows as "--".
        return i10 == 0 ? "--" : String.valueOf(i10);
    }

    public static String indent(String str) {
        return "        ".concat(str);
    }
}
