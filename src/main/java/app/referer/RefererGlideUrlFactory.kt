/*
 * Builds Glide load models whose Referer header takes RefererHolder's value at the moment of the
 * call. That value must be set before images are requested.
 */
package app.referer

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
/**
 * 防盗链: 为图片地址附加 Referer 请求头, 地址为空时返回空字符串
 */
object RefererGlideUrlFactory {
    @JvmStatic
    fun createRefererUrl(url: String?): Any {
        if (url.isNullOrEmpty()) return ""
        val helper = RefererHolder.helper
        return GlideUrl(url, LazyHeaders.Builder().addHeader(helper.key, helper.value).build())
    }
}
