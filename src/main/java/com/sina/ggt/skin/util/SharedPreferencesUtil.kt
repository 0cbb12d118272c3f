/*
 * SharedPreferences helpers: edit runs a block on a new Editor and then saves it, and find reads a
 * value whose type is chosen by the runtime class of the default. Long, String, Int, Boolean and
 * Float defaults use the matching typed getter. Any other default is serialized and used as the
 * string fallback, then the result is read back through deSerialization. A missing key therefore
 * yields a deserialized copy of the default.
 */
@file:JvmName("SharedPreferencesUtil")

package com.sina.ggt.skin.util

import android.annotation.SuppressLint
import android.content.SharedPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder

@SuppressLint("ApplySharedPref")
fun SharedPreferences.edit(useCommit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    // commit writes synchronously and returns a result, which is discarded here; apply queues the
    // write and returns at once.
    if (useCommit) {
        editor.commit()
    } else {
        editor.apply()
    }
}

@Suppress("UNCHECKED_CAST")
fun <A : Any> SharedPreferences.find(name: String, defaultValue: A): A {
    // A value stored under this name with a different type than the default makes the typed getter
    // throw ClassCastException.
    return when (defaultValue) {
        is Long -> getLong(name, defaultValue)
        is String -> getString(name, defaultValue)
        is Int -> getInt(name, defaultValue)
        is Boolean -> getBoolean(name, defaultValue)
        is Float -> getFloat(name, defaultValue)
        // Other types are stored as URL-encoded Java serialization
        else -> deSerialization<A>(getString(name, serialize(defaultValue))!!)
    } as A
}


@Suppress("UNCHECKED_CAST")
@Throws(IOException::class, ClassNotFoundException::class)
private fun <A> deSerialization(encoded: String): A {
    val encode = "ISO-8859-1"
    // Reverses serialize: URL-decode, then turn each char back into one byte through ISO-8859-1.
    val redStr = URLDecoder.decode(encoded, "UTF-8")
    val byteArrayInputStream = ByteArrayInputStream(redStr.toByteArray(charset(encode)))
    val objectInputStream = ObjectInputStream(byteArrayInputStream)
    val value: A = objectInputStream.readObject() as A
    objectInputStream.close()
    byteArrayInputStream.close()
    return value
}


@Throws(IOException::class)
private fun <A> serialize(key: A): String {
    val encode = "ISO-8859-1"
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(key)
    // ISO-8859-1 maps each byte to exactly one char and back, so no byte is lost. For example,
    // byte 0xAC becomes char U+00AC, which the UTF-8 URL encoding writes as %C2%AC.
    val serStr = byteArrayOutputStream.toString(encode)
    val encoded = URLEncoder.encode(serStr, "UTF-8")

    objectOutputStream.close()
    byteArrayOutputStream.close()

    return encoded
}
