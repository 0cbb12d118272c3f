/*
 * Picks a power-of-two inSampleSize from a bounds-only decode, halving only while both sides would
 * stay at or above the requested size.
 */
package app.image2

import android.graphics.BitmapFactory

/**
 * 计算Bitmap载入内存时的所需的的inSampleSize
 */
object SampleSizeCalculator {

    /**
     * 计算inSampleSize
     * @param options 已经使用了inJustDecodeBounds属性的options
     * @param reqWidth 需求的宽度
     * @param reqHeight 需求的高度
     * @return 2的整次幂，1代表无法或无需进行压缩
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (origHeight, origWidth) = (options.outHeight to options.outWidth)
        var sampleSize = 1
        if (reqHeight > 0 && reqWidth > 0 && (origHeight > reqHeight || origWidth > reqWidth)) {
            var halfHeight = origHeight / 2
            var halfWidth = origWidth / 2

            // Example: a 4000x3000 image into 1000x1000 gives halves of 2000 and 1500, which pass
            // at size 1; at size 2 the height gives 750, which fails, so the result is 2.
            while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                sampleSize *= 2
            }
        }

        return sampleSize
    }
}
