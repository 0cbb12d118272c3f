/*
 * Records applet usage as a list of id, last-use time and use count, one entry per applet id.
 */
package com.syvonix.lib.applet.filestore

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.entity.UsedApplet

class UsedAppletStore(context: Context) : CachedListStore<UsedApplet>(context) {

    override fun idOf(entity: UsedApplet): String = entity.id

    override fun subDir(): String = "/usedapplet"

    override fun deserializeEntity(content: String): UsedApplet? {
        return gson.fromJson(content, UsedApplet::class.java);
    }

    fun recordUsage(applet: FinApplet) {
        val id = applet.id
        val lastUsed = applet.timeLastUsed
        val count = applet.numberUsed

        // upsert drops any entry with the same id and appends this one, so the most recently
        // recorded applet ends up last.
        upsert(UsedApplet(id, lastUsed, count))
    }
}
