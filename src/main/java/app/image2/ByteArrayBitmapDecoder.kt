/*
 * Decodes the whole byte array through BitmapFactory, starting at offset 0 and reading its full
 * length.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * ByteArray数据类型的Bitmap解码器
 */
object ByteArrayBitmapDecoder : BitmapDecoder<ByteArray>() {
    override fun decodeBitmap(data: ByteArray, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, ops)
    }
}
