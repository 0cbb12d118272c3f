/*
 * Keeps each FinApplet as its own file under /applet, named by its id, with CachedStore's per-id
 * memory cache in front.
 */
package com.syvonix.lib.applet.filestore

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet

class AppletStore(context: Context) : CachedStore<FinApplet>(context) {
    override fun subDir(): String = "/applet"

    override fun keyOf(entity: FinApplet): String = entity.id

    override fun deserialize(content: String): FinApplet? {
        return gson.fromJson(content, FinApplet::class.java)
    }
}
