/*
 * Persists int arrays of indicator settings as JSON strings in the private "index_setting"
 * preferences file. Each array is keyed by group, period code and type. buildKey joins these as
 * "group:code:type", and both saveIntArray and loadIntArray go through it, so they must get the
 * same three parts.
 */
package chart.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import chart.model.KLinePeriod;

@NBSInstrumented
public class IndexSettingStore {
    private static final String FILE_NAME = "index_setting";

    public static int[] loadIntArray(Context context, String group, KLinePeriod period, String type) {
        SharedPreferences settings = getPrefs(context);
        String json = settings.getString(buildKey(group, period, type), null);
        if (json == null) {
            // An absent key yields null, not an empty array, so callers must supply their own
            // defaults.
            return null;
        }
        return (int[]) NBSGsonInstrumentation.fromJson(new Gson(), json, new TypeToken<int[]>() { }.getType());
    }

    public static String buildKey(String group, KLinePeriod period, String type) {
        return String.format("%s:%s:%s", group, period.code, type);
    }

    public static void saveIntArray(Context context, String group, KLinePeriod period, String type, int[] value) {
        SharedPreferences settings = getPrefs(context);
        String key = buildKey(group, period, type);
        // commit writes synchronously on the calling thread, and its success result is dropped.
        settings.edit()
                .putString(key, NBSGsonInstrumentation.toJson(new Gson(), value))
                .commit();
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
