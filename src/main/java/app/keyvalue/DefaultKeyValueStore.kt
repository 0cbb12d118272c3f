/*
 * Forwards every KeyValueStore call to an MMKV-backed store opened for the given file name, so
 * callers depend only on the interface.
 */
package app.keyvalue

import android.app.Application
import android.os.Parcelable

class DefaultKeyValueStore(fileName: String) : KeyValueStore {
    companion object {
        /**
         * Read once per instance when the store field is initialized, so assigning it later does
         * not change stores already built.
         */
        @JvmField
        var application: Application? = null
    }

    /**
     * Created during construction, so each DefaultKeyValueStore opens its MMKV instance
     * immediately rather than on first use.
     */
    private var store: KeyValueStore = MmkvKeyValueStore(application, fileName)

    /**
     * When nothing is stored under the key, the list argument comes back unchanged, as
     * MmkvKeyValueStore falls back to it.
     */
    override fun <T : Parcelable> getParcelableList(key: String, list: List<T>?): List<T>? {
        return store.getParcelableList(key, list)
    }

    override fun saveParcelableList(key: String, list: List<Parcelable>?) {
        return store.saveParcelableList(key, list)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.getBoolean(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return store.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return store.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return store.getString(key, defaultValue)
    }

    override fun saveBoolean(key: String, value: Boolean) {
       return store.saveBoolean(key, value)
    }

    override fun saveInt(key: String, newValue: Int) {
    return store.saveInt(key, newValue)
    }

    override fun saveLong(key: String, newArg: Long) {
        return store.saveLong(key, newArg)
    }

    override fun saveString(key: String, value: String?) {
        return store.saveString(key, value )
    }
}
