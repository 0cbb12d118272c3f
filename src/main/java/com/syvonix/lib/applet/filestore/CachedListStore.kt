package com.syvonix.lib.applet.filestore

import android.content.Context

abstract class CachedListStore<T>(context: Context) : ListFileStore<T>(context) {

    /**
     * One cached list serves the store whatever id is asked for; remove() and append() drop it so
     * the next read goes to disk.
     */
    private var listCache: List<T>? = null
    override fun remove(path: String) {
        listCache = null
        super.remove(path)
    }

    override fun append(entity: T) {
        listCache = null
        super.append(entity)
    }

    override fun writeAll(entities: List<T>) {
        listCache = entities
        super.writeAll(entities)
    }

    override fun loadList(id: String): List<T>? {
        var list = listCache
        if (list == null) {
            list = super.loadList(id)
            listCache = list
        }
        return list
    }
}
