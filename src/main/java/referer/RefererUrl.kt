@file:JvmName("RefererUrl")

package referer

import app.referer.RefererGlideUrlFactory

/**
 * This image address with the anti-hotlinking Referer header attached, for Glide's load();
 * an empty string for a null or empty address.
 */
fun String?.createRefererUrl(): Any = RefererGlideUrlFactory.createRefererUrl(this)
