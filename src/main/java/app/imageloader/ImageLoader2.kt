/*
 * Facade that forwards every image-loading call unchanged to the current LoadEngine, which starts
 * as a GlideImageLoader.
 */
package app.imageloader

import android.widget.ImageView
import app.image3.GlideImageLoader

/**
 * @package app.imageloader
 * @description 图片加载门面类
 */

object ImageLoader2 {

    @JvmField
    var loadEngine: LoadEngine = GlideImageLoader()

    @JvmStatic
    fun setLoadEngine(loadEngine: LoadEngine) {
        this.loadEngine = loadEngine
    }

    fun loadResource(resId: Int, imageView: ImageView) {
        loadEngine.loadResource(resId, imageView)
    }

    fun loadResourceDefault(resId: Int, imageView: ImageView) {
        loadEngine.loadResourceDefault(resId, imageView)
    }

    fun loadUrl(url: String?, imageView: ImageView) {
        loadEngine.loadUrl(url, imageView)
    }

    fun loadUrlWithPlaceholder(url: String?, imageView: ImageView, placeholder: Int) {
        loadEngine.loadUrlWithPlaceholder(url, imageView, placeholder)
    }

    /**
     * Passes all three resource ids through untouched; the extension functions default them to 0.
     */
    fun loadUrlWithOptions(url: String?, imageView: ImageView, placeholder: Int, errorRes: Int, fallbackRes: Int) {
        loadEngine.loadUrlWithOptions(url, imageView, placeholder, errorRes, fallbackRes)
    }


}
