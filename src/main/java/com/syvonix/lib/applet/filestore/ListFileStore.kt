/*
 * Stores a whole list of entities in one file named data under the subclass directory. Reads go
 * through loadList and writes through writeAll or append. upsert, removeById and removeEntities
 * each read the full list and rewrite it, so subclasses that track state override loadList,
 * writeAll, append or remove.
 */
package com.syvonix.lib.applet.filestore

import android.content.Context
import android.util.Log

/**
 * 以行存储实体列表，每行一个加密后的实体JSON
 */
abstract class ListFileStore<T>(context: Context) : EntityStore<List<T>>(context) {
    private val storeKey = "data"

    override fun keyOf(entity: List<T>): String = storeKey

    abstract fun deserializeEntity(content: String): T?

    abstract fun idOf(entity: T): String

    open fun encodeEntity(entity: T): String = gson.toJson(entity)

    open fun append(entity: T) {
        val file = fileOf(storeKey)
        ensureFile(file)
        file.appendText(encrypt(gson.toJson(entity)) + "\n")
    }

    fun upsert(entity: T) {
        val entities = loadAll().orEmpty().toMutableList()
        // Example: with a, b, c stored, upserting a new b writes a, c, b, so a replaced entity
        // moves to the end.
        entities.removeAll { idOf(it) == idOf(entity) }
        entities += entity
        writeAll(entities)
    }

    fun removeById(id: String) {
        val entities = loadAll().orEmpty().toMutableList()
        entities.removeAll { idOf(it) == id }
        writeAll(entities)
    }

    fun removeEntities(entity: List<T>) {
        val entities = loadAll().orEmpty().toMutableList()
        val ids = entity.map { idOf(it) }
        entities.removeAll { ids.contains(idOf(it)) }
        writeAll(entities)
    }

    open fun deleteAll() {
        return remove(storeKey)
    }

    open fun loadList(id: String): List<T>? {
        val file = fileOf(id)
        // A missing file gives null, while an existing empty file gives an empty list.
        if (!file.exists()) {
            return null
        }
        return file.readLines().filterNot { it.isBlank() }
            .map {
                deserializeEntity(decrypt(it))
            }
            .filterNotNull()
    }

    fun loadAll(): List<T>? {
        return loadList(storeKey)
    }

    open fun writeAll(entities: List<T>) {

        val file = fileOf(keyOf(entities))
        ensureFile(file)

        val content = entities.joinToString("\n") {
            encrypt(encodeEntity(it))
        }

        // The trailing newline lets append add the next line without joining it to the last
        // entity.
        file.writeText(content + "\n")
        Log.d("FileStore", "save ${file.absolutePath} $content")
    }

    override fun serialize(entity: List<T>) = entity.joinToString("\n") {
        gson.toJson(it)
    }

    override fun deserialize(content: String): List<T> {
        return content.split("\n").filter { it.length > 0 }
            .map { deserializeEntity(it) }
            .filterNotNull()
    }
}
