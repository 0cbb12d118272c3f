/*
 * Persists read markers in MMKV. Each file guid maps to a boolean in the file_read_cache store,
 * while read column ids share one string set under key_column_read_cache. Empty guids are never
 * stored and always read as unread.
 */
package app.cache;

import android.text.TextUtils;

import java.util.Set;

import app.util.MmkvUtils;

public class ReadStateCache {
    private static final String MMKV_NAME = "file_read_cache";

    public static Set<String> getColumnReadCacheKeys() {
        return MmkvUtils.getStringSet2("file_column_read_cache", "key_column_read_cache");
    }

    public static boolean isFileRead(final String guid) {
        if (TextUtils.isEmpty(guid)) {
            return false;
        }
        return MmkvUtils.getBooleanOrDefault(MMKV_NAME, guid, false);
    }

    public static boolean isColumnUnread(final String columnId) {
        Set<String> readItems = MmkvUtils.getStringSet2("file_column_read_cache", "key_column_read_cache");
        return !readItems.contains(columnId);
    }

    /**
     * Rewrites the whole set on each call. Adding an id that is already present leaves the set's
     * contents unchanged.
     */
    public static void addColumnRead(final String columnId) {
        Set<String> readItems = getColumnReadCacheKeys();
        readItems.add(columnId);
        MmkvUtils.putStringSet2("file_column_read_cache", "key_column_read_cache", readItems);
    }

    public static void markFileRead(final String guid) {
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        MmkvUtils.putBoolean2(MMKV_NAME, guid, true);
    }
}
