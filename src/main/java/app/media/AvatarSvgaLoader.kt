/*
 * Loads an avatar image with Glide, circle-cropped, then plays an SVGA animation from assets with
 * that bitmap in the image slot named by svgaKey. loadAvatarSvga starts the Glide request, and
 * AvatarTarget receives the bitmap, or the default avatar on failure. It then calls
 * playAvatarSvga, which parses the SVGA and hands it to SvgaCallback to build the drawable and
 * start playback.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import app.referer.RefererGlideUrlFactory.createRefererUrl
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView

object AvatarSvgaLoader {

    /**
     * Holds what playAvatarSvga needs until Glide delivers the bitmap or fails.
     */
    class AvatarTarget(private val context: Context, private val svgaUrl: String, private val svgaAvatar: SVGAImageView, private val svgaKey: String) : SimpleTarget<Bitmap>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // A failed load still plays the animation, with the default avatar decoded from
            // resources in place of the image.
            val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_login_avatar_default)
            playAvatarSvga(context, bitmap, svgaUrl, svgaAvatar, svgaKey)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            playAvatarSvga(context, resource, svgaUrl, svgaAvatar, svgaKey)
        }
    }

    class SvgaCallback(private val context: Context, private val bitmap: Bitmap, private val svgaKey: String, private val svgaAvatar: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (context == null) return
            val config = SVGADynamicEntity()
            config.setDynamicImage(bitmap, svgaKey)
            val drawable = SVGADrawable(videoItem, config)
            svgaAvatar.setImageDrawable(drawable)
            svgaAvatar.startAnimation()
        }

        /**
         * Parse errors are ignored, so the view keeps whatever drawable it already had.
         */
        override fun onError() {
        }

    }

    fun loadAvatarSvga(mContext: Context, url: String, svgaUrl: String, svgaAvatar: SVGAImageView, svgaKey: String) {
        // Returns early for a destroyed Activity, since Glide.with rejects one.
        if (mContext is Activity && mContext.isDestroyed) return
        Glide.with(mContext)
                .asBitmap()
                .load(createRefererUrl(url))
                .placeholder(R.mipmap.ic_login_avatar_default)
                .apply(RequestOptions.circleCropTransform())
                .into(AvatarTarget(mContext, svgaUrl, svgaAvatar, svgaKey))
    }

    /**
     * Parses svgaUrl (an asset file name, as every caller passes) again on every call and starts
     * playback from the callback.
     */
    fun playAvatarSvga(mContext: Context, resource: Bitmap, svgaUrl: String, svgaAvatar: SVGAImageView, svgaKey: String) {
        SVGAParser(mContext).decodeFromAssets(svgaUrl, SvgaCallback(mContext, resource, svgaKey, svgaAvatar))
    }

}
