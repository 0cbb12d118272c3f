/*
 * Opens one SQLite database per process, named by the appId, holding a single key-value table with
 * a unique index on hash plus key. getDatabase lazily creates the shared helper from
 * AppContextHolder, then hands out the writable database with an extra reference that each caller
 * must release. closeInstance closes the helper but keeps it as the instance, so a later
 * getDatabase reopens the file through the same helper.
 */
package com.syvonix.lib.applet.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation

@NBSInstrumented
class AppDatabaseHelper(context: Context, name: String) :
    SQLiteOpenHelper(context, name, null, 1, null) {

    companion object {
        @Volatile
        private lateinit var instance: AppDatabaseHelper

        private fun setInstance(value: AppDatabaseHelper) {
            instance = value
        }

        private fun getInstance(): AppDatabaseHelper {
            return instance
        }

        private fun peekInstance(): AppDatabaseHelper? {
            return if (::instance.isInitialized) instance else null
        }

        /**
         * Does nothing if no helper exists yet; the initialized check avoids the exception a bare
         * lateinit read would throw.
         */
        fun closeInstance() {
            if (peekInstance() != null) {
                synchronized(AppDatabaseHelper::class.java) {
                    val helper = getInstance()
                    helper.close()
                }
            }
        }

        /**
         * Double-checked: the unlocked peek skips the lock once the helper is set, and the
         * re-check inside the lock stops two first callers from each building a helper.
         */
        private fun getOrCreateInstance(context: Context, appId: String): AppDatabaseHelper {
            if (peekInstance() != null) {
                return getInstance()
            }
            synchronized(AppDatabaseHelper::class.java) {
                if (peekInstance() != null) {
                    return getInstance()
                }
                setInstance(AppDatabaseHelper(context, appId))
            }
            return getInstance()
        }

        fun getDatabase(): SQLiteDatabase? {
            if (peekInstance() == null) {
                getOrCreateInstance(AppContextHolder.context, "${AppContextHolder.appId}")
            }
            // Opening or reopening the writable database happens here, outside the try, so a
            // failure to open propagates to the caller instead of returning null.
            val db = getInstance().writableDatabase

            try {
                // This extra reference is paired with releaseReference in each caller's finally
                // block; if acquiring fails, null is returned and callers skip their database
                // work.
                db.acquireReference()
                return db
            } catch (t: Throwable) {
                t.printStackTrace()
                return null
            }
        }
    }

    /**
     * Runs only when the database file is new; table and index are created in one transaction, and
     * the unique index on (_hash, _key) is what lets insert or replace overwrite an existing
     * entry.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.run {
            beginTransaction()
            try {
                NBSSQLiteInstrumentation.execSQL(
                    this,
                    "CREATE TABLE IF NOT EXISTS t_key_value ( _hash integer not null default 0, _key text not null default '' , _value text not null default '' ); ")
                NBSSQLiteInstrumentation.execSQL(
                    this,"create unique index if not exists index__hash_key on t_key_value (_hash,_key);"
                )
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }
}
