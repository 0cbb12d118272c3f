/*
 * Loads images into ImageViews with Glide for the LoadEngine interface. Every public load method
 * first calls isViewDestroyed and starts no request when it returns true. URL loads go through
 * createRequest, which hands the url to RefererGlideUrlFactory.createRefererUrl before Glide loads
 * it. Resource loads build their Glide request directly.
 */
package app.image3

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util.DensityUtils
import app.imageloader.LoadEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import app.referer.RefererGlideUrlFactory
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * GlideImageLoader
 * Explain: 使用Glide作具体加载
 */
class GlideImageLoader : LoadEngine {

    override fun loadUrl(url: String?, imageView: ImageView) {
        if (isViewDestroyed(imageView)) {
            return
        }
        createRequest(imageView, url)
            .into(imageView)
    }

    override fun loadUrlWithPlaceholder(url: String?, imageView: ImageView, placeholder: Int) {
        if (isViewDestroyed(imageView)) {
            return
        }
        createRequest(imageView, url)
            .placeholder(placeholder)
            .into(imageView)
    }

    override fun loadUrlWithOptions(url: String?, imageView: ImageView, cornerRadius: Int, placeholder: Int, error: Int) {
        if (isViewDestroyed(imageView)) {
            return
        }
        val request = createRequest(imageView, url)
        // Only a positive radius adds a transform, so 0 or a negative radius leaves the image as
        // it is; radius 8 becomes RoundedCorners(DensityUtils.dip2px(8)), applied after CenterCrop
        // so the corners are cut from the cropped image.
        if (cornerRadius > 0) {
            val options = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dip2px(cornerRadius)))
            request.apply(options)
        }
        // The placeholder shows while the load runs and the error drawable replaces it if the load
        // fails.
        request.placeholder(placeholder)
        request.error(error)
            .into(imageView)
    }

    override fun loadResource(resId: Int, imageView: ImageView) {
        if (isViewDestroyed(imageView)) {
            return
        }
        // asBitmap decodes to a still Bitmap, and PREFER_ARGB_8888 asks Glide for 32-bit color
        // instead of its default format.
        Glide.with(imageView.context)
            .asBitmap()
            .load(resId)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(imageView)
    }

    override fun loadResourceDefault(resId: Int, imageView: ImageView) {
        if (isViewDestroyed(imageView)) {
            return
        }
        // Uses Glide's default Drawable pipeline and decode format.
        Glide.with(imageView.context)
            .load(resId)
            .into(imageView)
    }

    /**
     * True when the view has no context or its context is a destroyed Activity, since Glide.with
     * rejects a destroyed Activity; a context that is not an Activity is never treated as
     * destroyed.
     */
    fun isViewDestroyed(view: ImageView): Boolean {
        val context = view.context ?: return true
        if (view.context is Activity && (view.context as Activity).isDestroyed) {
            return true
        }
        return false
    }

    /**
     * Shared by the URL methods, so every URL load carries what the referer factory adds.
     */
    fun createRequest(view: ImageView, url: String?): RequestBuilder<Drawable> {
        return Glide.with(view.context).load(RefererGlideUrlFactory.createRefererUrl(url))
    }

}
