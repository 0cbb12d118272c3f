/*
 * Implements SharedPreferences over the t_key_value table and acts as its own Editor, so each
 * supported put writes a row immediately instead of waiting for commit or apply. A row is found by
 * the key's String hashCode, as decimal text, together with the key itself; reads and deletes
 * query by both columns, while writes go through a per-thread compiled insert-or-replace
 * statement. Every database handle from AppDatabaseHelper.getDatabase carries an extra reference
 * that each method releases in a finally block. One instance lives in the companion object, and
 * release drops the calling thread's statement and forgets that instance.
 */
package com.syvonix.lib.applet.storage

import android.content.SharedPreferences
import android.database.sqlite.SQLiteStatement

import com.syvonix.lib.applet.client.FinAppTrace
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation

@NBSInstrumented
class SqliteSharedPreferences private constructor() : SharedPreferences,
    SharedPreferences.Editor {

    private val tag = this::class.java.name

    /**
     * Gives each thread its own compiled statement, so concurrent writers never bind parameters
     * into the same statement object.
     */
    private var statementCache: ThreadLocal<SQLiteStatement> = StatementHolder()

    private class StatementHolder : ThreadLocal<SQLiteStatement>() {
        // Runs on a thread's first get: the reference taken by getDatabase is released right after
        // compiling while the statement stays cached; a null result is stored too, so that
        // thread's writes are skipped until remove.
        public override fun initialValue(): SQLiteStatement? {
            return AppDatabaseHelper.getDatabase()?.run {
                try {
                    compileStatement("insert or replace into t_key_value(_hash,_key,_value) values(?,?,?);")
                } finally {
                    releaseReference()
                }

            }
        }
    }

    private fun currentStatement(): SQLiteStatement? {
        return statementCache.get()
    }

    /**
     * Returns this same object, so puts already reach the table and commit or apply add no step.
     */
    override fun edit(): SharedPreferences.Editor {
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        throw UnsupportedOperationException("")
    }

    override fun putLong(key: String, value: Long): SharedPreferences.Editor {
        writeRow(key, value.toString())
        return this
    }

    override fun putInt(key: String, value: Int): SharedPreferences.Editor {
        writeRow(key, value.toString())
        return this
    }

    override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
        // Booleans are stored as "1" or "0"; getBoolean reads the column as an integer and treats
        // only 1 as true.
        writeRow(key, if (value) "1" else "0")
        return this
    }

    override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
        // Stored as text, for example 1.5f becomes "1.5", and getFloat gets 1.5 back through
        // SQLite's numeric conversion.
        writeRow(key, value.toString())
        return this
    }

    override fun remove(key: String): SharedPreferences.Editor {
        // Uses the same hash and key pair as writes, so the delete hits exactly the row a put
        // created; nothing happens when no database is available.
        val hashKey = prefixKey(key)
        AppDatabaseHelper.getDatabase()?.run {
            try {
                NBSSQLiteInstrumentation.delete(this, "t_key_value","_hash = ? and _key = ?", arrayOf(hashKey.hashCode().toString(), hashKey))
            } finally {
                releaseReference()
            }
        }
        return this
    }

    override fun putStringSet(
        key: String,
        values: MutableSet<String>?
    ): SharedPreferences.Editor {
        throw UnsupportedOperationException("")
    }

    /**
     * Each put has already executed its statement, so there is nothing left to flush.
     */
    override fun apply() {
        // do nothing
    }

    override fun commit(): Boolean {
        return true
    }

    override fun putString(key: String, value: String?): SharedPreferences.Editor {
        // A null value is stored as an empty string, so a later getString for this key returns ""
        // rather than its defValue.
        writeRow(key, value)
        return this
    }

    /**
     * True only when the query returns a row; an unavailable database, a failed query or a null
     * cursor all give false.
     */
    override fun contains(key: String): Boolean {

        AppDatabaseHelper.getDatabase()?.run {
            try {
                val hashKey = prefixKey(key)
                val cursor = NBSSQLiteInstrumentation.rawQuery(
                    this,
                    "select _key,_value from t_key_value where _hash=? and _key=? limit 1;",
                    arrayOf(hashKey.hashCode().toString(), hashKey)
                )
                // Returning inside use still closes the cursor, and the outer finally still
                // releases the database reference.
                cursor?.use {
                    return it.count > 0
                }
            } catch (t: Throwable) {
                t.printStackTrace()

            } finally {
                releaseReference()
            }
        }


        return false
    }

    override fun getStringSet(
        key: String,
        defValues: MutableSet<String>?
    ): MutableSet<String>? {
        return null
    }

    /**
     * Column 1 is _value; if no row exists, the cursor is null, the database is unavailable or the
     * query throws, defValue is returned.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        AppDatabaseHelper.getDatabase()?.run {
            try {
                val hashKey = prefixKey(key)
                val cursor = NBSSQLiteInstrumentation.rawQuery(
                    this,
                    "select _key,_value from t_key_value where _hash=? and _key=? limit 1;",
                    arrayOf(hashKey.hashCode().toString(), hashKey)
                )
                cursor?.use {
                    if (it.moveToFirst()) {
                        return it.getInt(1) == 1
                    }
                } ?: return defValue
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                releaseReference()
            }
        }


        return defValue
    }

    override fun getAll(): MutableMap<String, *>? {
        return null
    }

    /**
     * SQLite converts the stored text, so "2.5" reads as 2.5, while text that is not numeric reads
     * as 0 rather than defValue.
     */
    override fun getFloat(key: String, defValue: Float): Float {
        AppDatabaseHelper.getDatabase()?.run {
            try {
                val hashKey = prefixKey(key)
                val cursor = NBSSQLiteInstrumentation.rawQuery(
                    this,
                    "select _key,_value from t_key_value where _hash=? and _key=? limit 1;",
                    arrayOf(hashKey.hashCode().toString(), hashKey)
                )
                cursor?.use {
                    if (it.moveToFirst()) {
                        return it.getFloat(1)
                    }
                } ?: return defValue
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                releaseReference()
            }
        }


        return defValue
    }

    /**
     * Stored text such as "42" converts to 42; a value written by putFloat, like "1.5", comes back
     * truncated to 1.
     */
    override fun getInt(key: String, defValue: Int): Int {
        AppDatabaseHelper.getDatabase()?.run {
            try {
                val hashKey = prefixKey(key)
                val cursor = NBSSQLiteInstrumentation.rawQuery(
                    this,
                    "select _key,_value from t_key_value where _hash=? and _key=? limit 1;",
                    arrayOf(hashKey.hashCode().toString(), hashKey)
                )
                cursor?.use {
                    if (it.moveToFirst()) {
                        return it.getInt(1)
                    }
                } ?: return defValue
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                releaseReference()
            }
        }


        return defValue
    }

    /**
     * Values written by putLong round-trip exactly, since toString keeps every digit of the 64-bit
     * number.
     */
    override fun getLong(key: String, defValue: Long): Long {
        AppDatabaseHelper.getDatabase()?.run {
            try {
                val hashKey = prefixKey(key)
                val cursor = NBSSQLiteInstrumentation.rawQuery(
                    this,
                    "select _key,_value from t_key_value where _hash=? and _key=? limit 1;",
                    arrayOf(hashKey.hashCode().toString(), hashKey)
                )
                cursor?.use {
                    if (it.moveToFirst()) {
                        return it.getLong(1)
                    }
                } ?: return defValue
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                releaseReference()
            }
        }



        return defValue
    }

    /**
     * Returns the stored text as is, including the empty string that a null put leaves behind.
     */
    override fun getString(key: String, defValue: String?): String? {
        AppDatabaseHelper.getDatabase()?.run {
            try {
                val hashKey = prefixKey(key)
                val cursor = NBSSQLiteInstrumentation.rawQuery(
                    this,
                    "select _key,_value from t_key_value where _hash=? and _key=? limit 1;",
                    arrayOf(hashKey.hashCode().toString(), hashKey)
                )
                cursor?.use {
                    if (it.moveToFirst()) {
                        return it.getString(1)
                    }
                } ?: return defValue
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                releaseReference()
            }
        }

        return defValue
    }

    /**
     * Each write is traced with its key and value first; without a cached statement nothing is
     * written, and an execute failure is printed rather than thrown to the put caller.
     */
    private fun writeRow(key: String, value: String?): Boolean {
        FinAppTrace.e(tag, "localStarage key:$key,value:$value")
        var statement = currentStatement()
        if (statement != null) {
            val _key = prefixKey(key)
            val hashKey = _key.hashCode().toString()
            // Parameter order matches the placeholders (_hash, _key, _value); the statement is
            // reused across calls, so all three are bound again on every write.
            statement.bindString(1, hashKey)
            statement.bindString(2, _key)
            statement.bindString(3, value ?: "")
            try {
                statement.execute()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Listeners are not kept, so no change callback is ever delivered.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    }

    /**
     * Removes only the calling thread's statement; statements cached by other threads stay with
     * them, and the next getOrCreateInstance builds a new object with a fresh ThreadLocal.
     */
    fun release() {
        statementCache.remove()
        setInstance(null)
    }

    companion object {
        /**
         * Returns the key unchanged, and every read, write and delete derives its lookup from
         * this, so the stored _key equals the caller's key.
         */
        private fun prefixKey(key: String): String {
            return "$key"
        }

        @Volatile
        private var instance: SqliteSharedPreferences? = null

        /**
         * Locks the companion object, as getOrCreateInstance does, so release cannot interleave
         * with creating a new instance; AppContextHolder.clearCaches calls this before closing the
         * database helper.
         */
        @Synchronized
        fun clearInstance() {
            getInstance()?.release()
        }

        private fun getInstance(): SqliteSharedPreferences? {
            return instance
        }

        private fun setInstance(instance: SqliteSharedPreferences?) {
            this.instance = instance
        }

        /**
         * The lock makes concurrent first callers share one object, and the !! holds because the
         * instance was set under that same lock.
         */
        @Synchronized
        fun getOrCreateInstance(): SqliteSharedPreferences {
            if (getInstance() == null) {
                setInstance(SqliteSharedPreferences())
            }
            return getInstance()!!
        }
    }
}
