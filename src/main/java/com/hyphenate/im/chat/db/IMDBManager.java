package com.hyphenate.im.chat.db;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM user's local database; closed before another IM account logs in, so the next access
 * opens the new user's database. (Nothing in the app opens it yet, so closing finds none.)
 */
public class IMDBManager {

    private static IMDBManager instance;

    private SQLiteOpenHelper helper;

    private IMDBManager() {
    }

    public static synchronized IMDBManager getInstance() {
        if (instance == null) {
            instance = new IMDBManager();
        }
        return instance;
    }

    public synchronized void closeDB() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
