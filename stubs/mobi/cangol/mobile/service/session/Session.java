// Stand-in for cangol mobile-sdk (not served by any registry): the app session that
// BaseFragment.getSession() returns. put/get keep values in memory for the process; the save*
// methods also persist them in SharedPreferences, and the getters fall back to those.
package mobi.cangol.mobile.service.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Session {

    private static Session instance;

    private final Map<String, Object> memory = new ConcurrentHashMap<>();
    private final SharedPreferences prefs;

    private Session(Context context) {
        prefs = context.getSharedPreferences("cangol_session", Context.MODE_PRIVATE);
    }

    public static synchronized Session getInstance(Context context) {
        if (instance == null) {
            instance = new Session(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        if (value == null) {
            memory.remove(key);
        } else {
            memory.put(key, value);
        }
    }

    public Object get(String key) {
        Object value = memory.get(key);
        if (value == null) {
            value = prefs.getAll().get(key);
        }
        return value;
    }

    public boolean containsKey(String key) {
        return memory.containsKey(key) || prefs.contains(key);
    }

    public void remove(String key) {
        memory.remove(key);
        prefs.edit().remove(key).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public int getInt(String key, int defValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public long getLong(String key, long defValue) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public String getString(String key, String defValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public void saveBoolean(String key, boolean value) {
        memory.put(key, value);
        prefs.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        memory.put(key, value);
        prefs.edit().putInt(key, value).apply();
    }

    public void saveLong(String key, long value) {
        memory.put(key, value);
        prefs.edit().putLong(key, value).apply();
    }

    public void saveString(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        memory.put(key, value);
        prefs.edit().putString(key, value).apply();
    }
}
