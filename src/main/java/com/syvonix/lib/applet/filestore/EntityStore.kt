/*
 * Saves one entity per file under the app's files directory, serialising with Gson and passing the
 * text through the license service's encode and decode before it touches disk. Subclasses choose
 * the subdirectory, the file name for an entity and the parsing. load and save meet through
 * fileOf, so keyOf must yield the same string that is later passed to load.
 */
package com.syvonix.lib.applet.filestore

import android.content.Context
import com.syvonix.finochat.sdkcore.client.FinoChatSDKCoreClient
import com.syvonix.lib.applet.modules.common.getGSon
import java.io.File

abstract class EntityStore<T>(private val context: Context) {

    val gson = getGSon();

    private val storeDir = "/finapplet/store"

    /**
     * 获取存储的子目录
     * @return 当前实体的子目录，如：/applet
     */
    abstract fun subDir(): String

    /**
     * 获取实体的存储key
     * @param entity 实体
     * @return 实体的存储key，如：实体的id
     */
    abstract fun keyOf(entity: T): String

    abstract fun deserialize(content: String): T?

    open fun serialize(entity: T): String = gson.toJson(entity)

    fun encrypt(content: String): String {
        return FinoChatSDKCoreClient.getInstance().finoLicenseService().encodeSMContent(content, content.length)
    }

    fun decrypt(content: String): String {
        return FinoChatSDKCoreClient.getInstance().finoLicenseService().decodeSMContent(content, content.length)
    }

    private fun resolvePath(path: String): String {
        return subDir() + "/" + path
    }

    fun fileOf(path: String): File {
        // For AppletStore and id a1, the file is finapplet/store/applet/a1 inside filesDir.
        return File(context.filesDir, storeDir + "/" + resolvePath(path))
    }

    fun ensureFile(file: File) {
        if (file.parentFile?.exists() == false) {
            file.parentFile?.mkdirs()
        }

        if (!file.exists()) {
            file.createNewFile()
        }
    }

    open fun load(id: String): T? {
        // An empty id would name the subdirectory itself, so null is returned before any file
        // access.
        if (id.isEmpty()) {
            return null
        }
        val file = fileOf(id)
        if (!file.exists()) {
            return null
        }

        val content = decrypt(file.readText())
        return deserialize(content)
    }

    open fun save(entity: T) {
        val file = fileOf(keyOf(entity))
        ensureFile(file)
        file.writeText(encrypt(serialize(entity)))
    }

    open fun remove(path: String) {
        val file = fileOf(path)

        if (file.exists()) {
            file.delete()
        }
    }

    open fun clear() {
        val dir = File(context.filesDir, storeDir + subDir())
        if (!dir.isDirectory) return
        dir.listFiles()?.forEach {
            // Going through remove lets subclass overrides, such as cache drops, run for each
            // file.
            remove(it.name)
        }
    }
}
