/*
 * Tests URLs for fixed substrings, and returns false for null.
 */
package app.util2

/**
 * Description：URL match
 */
object UrlMatcher {

    @JvmStatic
    fun isOpenAccountUrl(url: String?): Boolean {
        if (url == null) return false
        // Matches case-insensitively, unlike the case-sensitive check in isHxgArticleUrl.
        return url.contains("openAccount", true)
    }

    @JvmStatic
    fun isHxgArticleUrl(url: String?): Boolean {
        if (url == null) return false
        return url.contains("hxg/article")
    }

}
