/*
 * Wraps MMKV storage in two ways: a boolean per key in the fast-news file, and two string sets of
 * ids, each under a fixed key in a file the caller names. Each add runs on an IO thread, where it
 * reads the set, adds the id and writes the set back.
 */
@file:JvmName("CacheStoreKt")

package app.util2

import app.util.MmkvUtils

fun hasFastNewsKey(key: String): Boolean {
    return MmkvUtils.getBoolean2("mmkv_file_fast_news", key)
}

fun getLannoTroCache(fileName: String): MutableSet<String>? {
    return MmkvUtils.getStringSet2(fileName, "key_read_cache_optional_news")
}

fun getSystemMessageCache(fileName: String): MutableSet<String>? {
    return MmkvUtils.getStringSet2(fileName, "key_read_cache_system_message")
}

fun markFastNewsKey(key: String) {
    MmkvUtils.putBoolean2("mmkv_file_fast_news", key, true)
}

fun addLannoTroCache(id: String?, fileName: String) {
    RxThreadUtil.runOnIo {
        val idSet = getLannoTroCache(fileName)
        // A null id skips the add, but the set is still written back.
        id?.let { idSet?.add(it) }
        MmkvUtils.putStringSet2(fileName, "key_read_cache_optional_news", idSet)
    }
}

fun addSystemMessageCache(id: String?, fileName: String) {
    RxThreadUtil.runOnIo {
        val idSet = getSystemMessageCache(fileName)
        id?.let { idSet?.add(it) }
        MmkvUtils.putStringSet2(fileName, "key_read_cache_system_message", idSet)
    }
}
