/*
 * Keeps ReportEvent records as lines of one list file per API host path, and tracks how many there
 * are once a full read or write has happened.
 */
package com.syvonix.lib.applet.filestore

import android.content.Context
import com.syvonix.lib.applet.db.entity.ReportEvent

class ReportEventStore(context: Context, private val apiUrl: String) : ListFileStore<ReportEvent>(context) {

    /**
     * Null means unknown: loadList and writeAll set it, remove clears it, and appendEvent only
     * increments it once it is known, so null stays null.
     */
    private var count: Int? = null;
    override fun idOf(entity: ReportEvent): String = entity.id

    override fun subDir(): String = "/reportevent/$apiUrl"

    override fun deserializeEntity(content: String): ReportEvent? {
        return gson.fromJson(content, ReportEvent::class.java)
    }

    fun appendEvent(entity: ReportEvent) {
        count = count?.plus(1)
        super.append(entity)
    }

    override fun remove(path: String) {
        count = null;
        super.remove(path)
    }

    override fun writeAll(entities: List<ReportEvent>) {
        count = entities.count()
        super.writeAll(entities)
    }

    override fun loadList(id: String): List<ReportEvent>? {
        val events = super.loadList(id)
        count = events?.count()
        return events
    }
}
