/*
 * Splits byte arrays into fixed-size chunks and joins them back.
 */
package com.syvonix.lib.applet.extensions

import kotlin.math.ceil

/**
 * Yields ceil(size / perSize) chunks, the last possibly shorter: 10 bytes with perSize 4 gives
 * ranges 0–4, 4–8 and 8–10; an empty array gives none.
 */
fun ByteArray.split(perSize: Int): Array<ByteArray> {
    var result = arrayOf<ByteArray>()
    val maxSize = perSize
    // 原数组长度
    val oldLen = this.size
    // 需要切割成多少个字节数组
    val splitCount = ceil(oldLen.toDouble() / maxSize).toInt()
    for (i in 0 until splitCount) {
        val startSplit = i * maxSize
        var endSplit = (i + 1) * maxSize // 下一段开始位置
        // 如果到最后,剩下不够切割长度,则取数组长度值
        if (endSplit > oldLen) {
            endSplit = oldLen
        }
        var bval = this.copyOfRange(startSplit, endSplit)
        result = result.plus(bval)
    }
    return result
}

/**
 * 拼接byte数组
 *
 * @param another
 * @return
 */
fun ByteArray.merge(another: ByteArray): ByteArray {
    val len1 = this.size
    val len2 = another.size
    val descByte = ByteArray(len1 + len2)
    System.arraycopy(this, 0, descByte, 0, len1)
    System.arraycopy(another, 0, descByte, len1, len2)
    return descByte
}

/**
 * An empty array gives null and a single element is returned as is; later null items are skipped,
 * but a null first item makes the result null.
 */
fun Array<ByteArray?>.merge(): ByteArray? {
    val size = this.size
    if (size == 0) {
        return null
    }
    if (size == 1) {
        return this[0]
    }
    var result = this[0]
    for (i in 1 until size) {
        val item = this[i]
        if (item != null) {
            result = result?.merge(item)
        }
    }
    return result
}
