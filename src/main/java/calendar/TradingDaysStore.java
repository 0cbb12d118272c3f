/*
 * Persists lists of trading-day strings as JSON in a private SharedPreferences file named by
 * prefsName. saveDays serializes the list with Gson and stores it under a caller-chosen key;
 * getDays reads that key and deserializes it back to a List<String>. Each call opens the
 * preferences through the given Context.
 */
package calendar;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 交易日期缓存
 */
@NBSInstrumented
public class TradingDaysStore {
    public static String prefsName = "trading_days_name";

    public static SharedPreferences.Editor edit2(Context context) {
        // Each call returns a new Editor, so edits made on one returned instance are not seen by
        // another.
        return getPrefs(context, prefsName).edit();
    }

    public static SharedPreferences getPrefs(Context context, String prefname) {
        return context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
    }

    public static void saveDays(Context context, String key, List<String> values) {
        clear2(context);
        Gson gson = new Gson();
        // Gson serialization goes through the instrumentation wrapper rather than calling
        // gson.toJson directly.
        String json = NBSGsonInstrumentation.toJson(gson, values);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        edit2(context).putString(key, json).commit();
    }

    public static List<String> getDays(Context context, String key) {
        String json = getPrefs(context, prefsName).getString(key, null);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<String> for Gson.
        return (List<String>) NBSGsonInstrumentation.fromJson(gson, json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void clear2(Context context) {
        if (edit2(context) == null) {
            return;
        }
        edit2(context).clear();
    }
}
