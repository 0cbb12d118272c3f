package svga

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * Loads SVGA animations (e.g. gift effects) from a URL through the shared SVGA parser; the
 * callback is called on the main thread.
 */
class SvgaLoader private constructor() {

    interface Callback {
        fun onSuccess(svgaVideoEntity: SVGAVideoEntity)

        fun onError()
    }

    fun load(url: URL, callback: Callback) {
        SVGAParser.shareParser().decodeFromURL(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                callback.onSuccess(videoItem)
            }

            override fun onError() {
                callback.onError()
            }
        })
    }

    companion object {
        private val INSTANCE by lazy { SvgaLoader() }

        @JvmStatic
        fun getInstance(): SvgaLoader = INSTANCE
    }
}
