package image

import app.referer.RefererGlideUrlFactory

/**
 * Image addresses for Glide: a scheme-less address ("//host/a.png") gets "https:", and the result
 * carries the anti-leech Referer header; an empty address gives "".
 */
object ImageUrlHelper {

    @JvmStatic
    fun formatUrl(url: String?): Any {
        val full = if (url != null && url.startsWith("//")) "https:$url" else url
        return RefererGlideUrlFactory.createRefererUrl(full)
    }
}
