package app.referer

import x6.g_2
import x6.j_2

/**
 * 防盗链: 为图片地址附加 Referer 请求头, 地址为空时返回空字符串
 */
object RefererGlideUrlFactory {
    fun createRefererUrl(url: String?): Any {
        if (url.isNullOrEmpty()) return ""
        // The header value is read on every call, so set it before building URLs.
        val helper = RefererHolder.helper
        return g_2(url, j_2.a_2().a(helper.key, helper.value).c())
    }
}
