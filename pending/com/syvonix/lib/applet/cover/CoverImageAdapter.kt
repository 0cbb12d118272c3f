/*
 * Shows an image inside a cover. The GIF-capable image view fills the cover's content. applyParams
 * resolves the cover's URL and hands it to FileLoader, and ImageLoadCallback handles the result.
 * GIF bytes go straight to the view, while other files are decoded into a bitmap. Each UI change
 * runs through runOnContext, and the cover is sized to the image's pixel width and height. On
 * failure, both the view and the cover collapse to zero size.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library.GifImageView
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.modules.extensions.runOnContext
import com.syvonix.lib.applet.modules.loader.FileLoadListener
import com.syvonix.lib.applet.modules.loader.FileLoader
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.utils.BitmapUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.ImageUtils
import java.io.File

internal class CoverImageAdapter(
    context: Context,
    private val coverImage: CoverImageView
) : CoverAdapter(
    context, coverImage, coverImage
) {

    private val imageView by lazy {
        GifImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    private val appConfig by lazy {
        AppletContainer.getAppConfig()
    }

    override fun addToContent(contentView: FrameLayout) {
        contentView.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun applyParams(coverParams: CoverParams) {
        // The URL comes from the cover's own params. Without a URL nothing is loaded, and the view
        // keeps whatever it showed before.
        cover.coverParams.url?.let { url ->
            // Relative paths are resolved against the applet's local files
            val absolutePath = if (URLUtil.isNetworkUrl(url) || FileUtils.isAbsolutePath(url)) {
                url
            } else {
                appConfig.getLocalFileAbsolutePath(context, url)
            }
            val fileLoader = FileLoader.get(context)
            // Each call starts a new load with its own callback, which keeps the resolved path for
            // its log lines.
            fileLoader.load(absolutePath, ImageLoadCallback(absolutePath))
        }
    }

    private fun setSize(width: Int, height: Int) {
        imageView.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    inner class ImageLoadCallback(private val url: String) : FileLoadListener {

        override fun onLoadSuccess(file: File) {
            FinAppTrace.d("CoverImageAdapter", "onLoadSuccess $url")
            // The whole file is read into memory once, so the same bytes serve both the GIF check
            // and, for GIFs, the view's input.
            val bytes = ImageUtils.readBytes(file)
            if (ImageUtils.isGif(bytes)) {
                runOnContext(context) {
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    // A bitmap left from an earlier still image is cleared before the GIF bytes
                    // are set.
                    imageView.setImageBitmap(null)
                    imageView.setBytes(bytes)
                    imageView.b()
                    // The cover takes the GIF's width and height as the view reports them after
                    // its bytes are set.
                    coverImage.setSize(imageView.gifWidth, imageView.gifHeight)
                }
            } else {
                // Decoding runs before runOnContext is called. A null bitmap from a failed decode
                // sizes the cover to 0 x 0 through orZero.
                val bitmap = BitmapUtils.decodeFile(file, null)
                runOnContext(context) {
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    imageView.a()
                    imageView.setImageBitmap(bitmap)
                    coverImage.setSize(bitmap?.width.orZero(), bitmap?.height.orZero())
                }
            }
        }

        override fun onLoadFailure() {
            FinAppTrace.d("CoverImageAdapter", "onLoadFailure $url")
            runOnContext(context) {
                // Failure shrinks the image view and then the cover to zero, so nothing of an
                // earlier image stays on screen.
                setSize(0, 0)
                imageView.setImageBitmap(null)
                imageView.a()

                coverImage.setSize(0, 0)
            }
        }

    }

    companion object {

    }

}
