/*
 * Contract each image backend implements for ImageLoader2, which forwards every call to one of
 * these methods unchanged; url may be null.
 */
package app.imageloader

import android.widget.ImageView

/**
 * @package app.imageloader
 * @description 图片加载引擎抽象层
 */
interface LoadEngine {
    fun loadUrl(url: String?, imageView: ImageView)

    fun loadUrlWithPlaceholder(url: String?, imageView: ImageView, placeholder: Int)

    fun loadUrlWithOptions(url: String?, imageView: ImageView, placeholder: Int, errorRes: Int, fallbackRes: Int)

    fun loadResource(resId: Int, imageView: ImageView)

    fun loadResourceDefault(resId: Int, imageView: ImageView)
}
