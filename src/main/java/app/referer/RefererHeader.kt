package app.referer

/**
 * This image address as a Glide model carrying the anti-hotlink Referer header; an empty or null
 * address gives "" (see [RefererGlideUrlFactory.createRefererUrl]).
 */
fun String?.header(): Any = RefererGlideUrlFactory.createRefererUrl(this)
