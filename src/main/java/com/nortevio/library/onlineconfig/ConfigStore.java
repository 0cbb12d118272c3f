/*
 * Stores online config entries in a private SharedPreferences file and reads them back one key at
 * a time. Reads and bulk saves share one read-write lock, so a batch save does not interleave with
 * reads made through the same store instance.
 */
package com.nortevio.library.onlineconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ConfigStore {

    public ReadWriteLock lock = new ReentrantReadWriteLock();

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("online_config", Context.MODE_PRIVATE);
    }

    public String getString2(Context context, String key) {
        try {
            lock.readLock().lock();
            // A missing key comes back as the empty string, never null.
            return getPrefs(context).getString(key, "");
        } finally {
            lock.readLock().unlock();
        }
    }


    @SuppressLint("CommitPrefEdits")
    public void saveAll(Context context, HashMap<String, String> configs) {
        try {
            lock.writeLock().lock();
            if (configs != null) {
                SharedPreferences.Editor editor = getPrefs(context).edit();
                for (String key : configs.keySet()) {
                    String value = configs.get(key);
                    // Null values are skipped, so they never erase a stored entry.
                    if (value != null) {
                        editor.putString(key, value);
                    }
                }
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                editor.apply();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
