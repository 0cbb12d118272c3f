/*
 * Keeps DomainCrt entries for one organId in a single list file under /domaincrt/organId, where
 * upsert replaces the entry with the same domain.
 */
package com.syvonix.lib.applet.filestore

import android.content.Context
import com.syvonix.lib.applet.db.entity.DomainCrt

class DomainCrtStore(context: Context, private val organId: String) : CachedListStore<DomainCrt>(context) {
        override fun idOf(entity: DomainCrt) = entity.domain

        override fun subDir() = "/domaincrt/$organId"

        override fun deserializeEntity(content: String): DomainCrt? {
            return gson.fromJson(content, DomainCrt::class.java)
        }
}
