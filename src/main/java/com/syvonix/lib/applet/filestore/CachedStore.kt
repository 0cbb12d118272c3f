/*
 * Puts a per-key HashMap in front of EntityStore so repeated loads of the same key skip the disk
 * read and decryption.
 */
package com.syvonix.lib.applet.filestore

import android.content.Context

abstract class CachedStore<T>(context: Context) : EntityStore<T>(context) {

    private val cache = HashMap<String, T?>();

    override fun clear() {
        cache.clear()
        super.clear()
    }

    override fun save(entity: T) {
        val idOfEntity = keyOf(entity)
        cache[idOfEntity] = entity
        super.save(entity)
    }

    override fun load(id: String): T? {
        var entity = cache[id]
        // A null entry, whether never loaded, removed or a missing file, sends the read to disk
        // again, so absent ids are rechecked each time.
        if (entity == null) {
            entity = super.load(id)
            cache[id] = entity
        }

        return entity
    }

    override fun remove(path: String) {
        cache[path] = null
        super.remove(path)
    }
}
