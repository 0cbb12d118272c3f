package common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Typed values in a named SharedPreferences file: the type of the default (or of the value
 * written) decides how the value is read or stored.
 */
public final class SpHelper {

    private SpHelper() {
    }

    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Stores value as String, Integer, Long, Float, Boolean or String set; null removes the key. */
    @SuppressWarnings("unchecked")
    public static void putValue(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value read as the default's type, or the default when the key is missing or
     * holds another type.
     */
    @SuppressWarnings("unchecked")
    public static Object getValue(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context, fileName);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Set) {
                return sp.getStringSet(key, (Set<String>) defaultValue);
            } else if (defaultValue instanceof String || defaultValue == null) {
                return sp.getString(key, (String) defaultValue);
            }
            return sp.getAll().get(key);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
