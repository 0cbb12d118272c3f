package record;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per download URL, the full length of the file (as Downloader reports it), so a later
 * download can tell a complete file on disk from a partial one. Kept in the app's shared
 * preferences; register must be called with a context first.
 */
public class DownloadRecordManager {

    private static final String PREFS = "download_record";
    private static final DownloadRecordManager INSTANCE = new DownloadRecordManager();

    private SharedPreferences preferences;

    public static DownloadRecordManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    /**
     * defaultValue when nothing is recorded for the URL (or before register).
     */
    public long getRecordedLength(String url, long defaultValue) {
        if (preferences == null || url == null) {
            return defaultValue;
        }
        return preferences.getLong(url, defaultValue);
    }

    public void updateProgress(String url, long length) {
        if (preferences == null || url == null) {
            return;
        }
        preferences.edit().putLong(url, length).apply();
    }
}
