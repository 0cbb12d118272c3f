/*
 * Implements KeyValueStore on one MMKV instance named by fileName, where primitive and string
 * calls map straight onto MMKV decode and encode with the caller's default, and Parcelable lists
 * are wrapped in ParcelableList for storage.
 */
package app.keyvalue

import android.content.Context
import android.os.Parcelable
import com.soltetec.keyvaluestore.ParcelableList
import com.tencent.mmkv.MMKV

class MmkvKeyValueStore(context: Context?, private val fileName: String, type: Int = Context.MODE_PRIVATE) : KeyValueStore {
    /**
     * Opened in single-process mode, and MMKV must already be initialized when this runs.
     */
    private var mmkv = MMKV.mmkvWithID(fileName, MMKV.SINGLE_PROCESS_MODE)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = mmkv.decodeBool(key, defaultValue)

    override fun saveBoolean(key: String, value: Boolean) = mmkv.encode(key, value)

    override fun getString(key: String, defaultValue: String?): String? = mmkv.decodeString(key, defaultValue)

    override fun saveString(key: String, value: String?) = mmkv.encode(key, value)

    override fun getInt(key: String, defaultValue: Int): Int = mmkv.decodeInt(key, defaultValue)

    override fun saveInt(key: String, newValue: Int) = mmkv.encode(key, newValue)

    override fun getLong(key: String, defaultValue: Long): Long = mmkv.decodeLong(key, defaultValue)

    override fun saveLong(key: String, newArg: Long) = mmkv.encode(key, newArg)

    override fun <T : Parcelable> getParcelableList(key: String, list: List<T>?): List<T>? {
        // A missing entry or a null inner list yields the list argument, an empty stored list
        // yields emptyList(), and otherwise elements are copied into a new ArrayList with an
        // unchecked cast to T.
        return mmkv.decodeParcelable(key, ParcelableList::class.java)
            ?.list?.let { collection ->
                collection.isEmpty().takeIf { it }?.let {
                    emptyList()
                } ?: ArrayList<T>(collection.size).apply {
                    collection.forEach { parcel ->
                        add(parcel as T)
                    }
                }
            } ?: list
    }

    override fun saveParcelableList(key: String, list: List<Parcelable>?) {
        mmkv.encode(key, ParcelableList(list))
    }
}
