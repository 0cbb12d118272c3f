/*
 * String helpers for file extensions, brand-name substitution, page paths taken from URLs, and
 * fallbacks for null or empty text.
 */
package com.syvonix.lib.applet.extensions

import android.net.Uri
import android.text.TextUtils

/**
 * Looks only at the last path segment. "a/b.tar.gz" gives "gz", while "a.b/c" gives null because
 * "c" has no dot.
 */
internal fun String.fileExt(): String? {
    return substringAfterLast("/").substringAfterLast(".", "").let {
        if (it.isNotBlank()) it else null
    }
}

/**
 * A null brandName returns the receiver unchanged through the early return. Otherwise every match
 * is replaced, case-sensitively.
 */
internal fun String.replaceApplet(brandName: String?): String {
    return replace("小程序", brandName ?: return this, false)
}

internal fun String?.toHtmlPath(): String {
    if(this.isNullOrBlank()) {
        return ""
    }
    val uri = Uri.parse(this)
    val path = uri.path
    if (path.isNullOrBlank()) {
        return ""
    }

    return if (path.endsWith(".html")) path
    else path + ".html"
}

/**
 * Strips one trailing ".html", so "/a/b.html?x=1" gives "/a/b".
 */
internal fun String?.getPageName():String {
    if(this.isNullOrBlank()) {
        return ""
    }
    val uri = Uri.parse(this)
    val path = uri.path?.removeSuffix(".html")
    if (path.isNullOrBlank()) {
        return ""
    }
    return path
}

/**
 * TextUtils.isEmpty treats null and "" as empty, but " " is kept.
 */
internal inline infix fun String?.orDefault(defaultValue: String) =
        if (TextUtils.isEmpty(this)) {
            defaultValue
        } else {
            this!!
        }

/**
 * The provider receives the null or "" receiver.
 */
internal inline infix fun String?.orDefaultProvided(defaultValueProvider: (String?) -> String) =
        if (TextUtils.isEmpty(this)) {
            defaultValueProvider(this)
        } else {
            this!!
        }

/**
 * A null receiver gives false.
 */
internal fun CharSequence?.isFinfileUrl() = this?.startsWith("finfile://") == true

internal fun CharSequence?.isNotEmpty() = !isNullOrEmpty()
