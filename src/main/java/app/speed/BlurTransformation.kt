/*
 * Blurs images for Glide: it crops the centre of the source by scale and stretches it back to full
 * size, shrinks that copy by sampleSize, then blurs it with RenderScript or FastBlur. key()
 * combines all three settings and drives the disk cache key, equals and hashCode, so two instances
 * with equal settings count as the same transformation.
 */
package app.speed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.renderscript.RSRuntimeException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.internal.FastBlur
import jp.wasabeef.glide.transformations.internal.RSBlur
import java.security.MessageDigest

/**glide 高斯模糊
 * @param scale 缩放系数
 */
class BlurTransformation(scale: Float, radius: Int, sampleSize: Int) :
    jp.wasabeef.glide.transformations.BitmapTransformation() {
    private var scale: Float

    //模糊半径
    private var radius: Int

    //采样倍数
    private var sampleSize: Int

    fun key(): String {
        return scale.toString() + "," + radius + "," + sampleSize
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class-name prefix keeps this digest apart from other transformations whose settings
        // might print the same way.
        messageDigest.update(("app.speed.BlurTransformation" + key()).toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation && other.key() == key()
    }

    override fun hashCode(): Int {
        return ("app.speed.BlurTransformation" + key()).hashCode()
    }

    init {
        this.scale = scale
        this.radius = radius
        this.sampleSize = sampleSize
    }

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        // The output is taken from Glide's pool at the source's full size, keeping the source's
        // config and using ARGB_8888 when that config is null.
        val outBitmap = pool[toTransform.width, toTransform.height, config]
        outBitmap.setHasAlpha(true)
        val canvas = Canvas(outBitmap)

        //图片缩放比例
        val width: Int = (toTransform.width * scale).toInt()
        val height: Int = (toTransform.height * scale).toInt()
        // These offsets centre the crop: with a 200x100 source and scale 0.5, the crop is 100x50
        // starting at (50,25), and it is stretched to fill the 200x100 output.
        val dstWidth: Int = (toTransform.width - width) / 2
        val dstHeight: Int = (toTransform.height - height) / 2
        val src = Rect(dstWidth, dstHeight, dstWidth + width, dstHeight + height)
        val dst = Rect(0, 0, outBitmap.width, outBitmap.height)
        canvas.drawBitmap(toTransform, src, dst, null)
        // 图片缩放, 比例根据sampleSize来定
        val scaleWidth: Int =
            toTransform.width / sampleSize
        // sampleSize must be positive because it divides the size; 200x100 with sampleSize 4 gives
        // a 50x25 bitmap, and the returned blur keeps this reduced size.
        val scaleHeight: Int =
            toTransform.height / sampleSize
        val scaleBitmap =
            pool[scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888]
        val scaleCanvas = Canvas(scaleBitmap)
        // Scaling the canvas by 1/sampleSize makes the full-size cropped bitmap fit exactly into
        // the smaller one.
        scaleCanvas.scale(
            1f / sampleSize,
            1f / sampleSize
        )
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        // The cropped outBitmap is drawn, not the raw source, so the blur sees the centre crop,
        // and bitmap filtering smooths the downscale.
        scaleCanvas.drawBitmap(outBitmap, 0f, 0f, paint)
        //高版本的实现
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // If RenderScript fails at runtime, the same scaled bitmap goes to the FastBlur path
            // instead.
            try {
                //使用RenderScript模糊图片
                RSBlur.blur(context, scaleBitmap, radius)
            } catch (e: RSRuntimeException) {
                FastBlur.blur(
                    scaleBitmap,
                    radius,
                    true
                )
            }
        } else FastBlur.blur(
            scaleBitmap,
            radius,
            true
        )
    }
}
