/*
 * The image is redrawn at its own size into a bitmap taken from Glide's pool. A colour filter
 * paints the colour over the non-transparent pixels only. Equality and the disk cache key depend
 * only on the colour, so two transformations with the same colour share cached results.
 */
package overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Glide transformation that lays a colour over the image (SRC_ATOP), e.g. 0xD1000000 darkens a
 * cover under a live room's error text.
 */
class ColorOverlayTransformation(private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A source whose config is unknown is drawn into an ARGB_8888 bitmap.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        // outWidth and outHeight are not used; the result keeps the source's width and height.
        val bitmap = pool.get(toTransform.width, toTransform.height, config)
        // Marks the pooled bitmap as having alpha, so the source's transparent areas stay
        // transparent after drawing.
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + color).toByteArray(Charset.forName("UTF-8")))
    }

    override fun equals(other: Any?): Boolean = other is ColorOverlayTransformation && other.color == color

    /**
     * Equal colours give equal hashes, as equals requires.
     */
    override fun hashCode(): Int = ID.hashCode() + color * 10

    companion object {
        private const val ID = "overlay.ColorOverlayTransformation."
    }
}
