/*
 * Base for bitmap decoders where subclasses supply the raw decode call; decodeSampled makes a
 * bounds-only pass, computes a power-of-two sample size, then decodes again in RGB_565.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.BitmapFactory

abstract class BitmapDecoder<T> {

    abstract fun decodeBitmap(data: T, ops: BitmapFactory.Options): Bitmap?

    fun decodeSampled(data: T, maxWidth: Int, maxHeight: Int): Bitmap? {
        val ops = BitmapFactory.Options().apply {
            // Bounds-only pass is used only when both limits are positive; otherwise the first
            // call is the one full decode.
            inJustDecodeBounds = (maxWidth > 0 && maxHeight > 0)
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        val bmp = decodeBitmap(data, ops)

        // 未限制尺寸时直接返回完整解码结果
        if (!ops.inJustDecodeBounds) {
            return bmp
        }

        ops.inSampleSize = SampleSizeCalculator.calculateInSampleSize(ops, maxWidth, maxHeight)
        ops.inJustDecodeBounds = false
        return decodeBitmap(data, ops)
    }
}
