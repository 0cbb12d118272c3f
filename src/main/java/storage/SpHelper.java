package storage;

import android.content.Context;

/**
 * Typed values in the app's default SharedPreferences file ("sp_data"); same typing rules as
 * {@link common.SpHelper}.
 */
public final class SpHelper {

    private static final String FILE_NAME = "sp_data";

    private SpHelper() {
    }

    /** Stores value as String, Integer, Long, Float, Boolean or String set; null removes the key. */
    public static void put(Context context, String key, Object value) {
        common.SpHelper.putValue(context, FILE_NAME, key, value);
    }

    /** Same as {@link #put}. */
    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }

    /** The stored value read as the default's type, or the default when missing. */
    public static Object get(Context context, String key, Object defaultValue) {
        return common.SpHelper.getValue(context, FILE_NAME, key, defaultValue);
    }
}
