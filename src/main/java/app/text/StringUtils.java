package app.text;

/**
 * String checks shared by Java and Kotlin callers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for the empty string; whitespace counts as content.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) return true;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * The text itself, or the empty string for null, for views that must not show "null".
     */
    public static String safeText(String s) {
        return s == null ? "" : s;
    }
}
