/*
 * Declares typed get and save operations on string keys, where each getter takes a fallback value,
 * and it is implemented by DefaultKeyValueStore and MmkvKeyValueStore.
 */
package app.keyvalue

import android.os.Parcelable

interface KeyValueStore {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun saveBoolean(key: String, value: Boolean)

    fun getString(key: String, defaultValue: String?): String?

    fun saveString(key: String, value: String?)

    fun getInt(key: String, defaultValue: Int): Int

    fun saveInt(key: String, newValue: Int)

    fun getLong(key: String, defaultValue: Long): Long

    fun saveLong(key: String, newArg: Long)

    /**
     * In MmkvKeyValueStore the list argument is the fallback returned when nothing is stored under
     * the key.
     */
    fun <T: Parcelable> getParcelableList(key: String, list: List<T>?): List<T>?

    fun saveParcelableList(key: String, list: List<Parcelable>?)
}
