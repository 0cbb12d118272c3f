/*
 * Builds a video detail page URL by filling the environment's page template with the package name,
 * news id, user token and app version.
 */
package recommend.share

import com.sina.ggt.domain.config.PageType
import config.EnvConfig
import app.user.UserHelper
import app.util2.DeviceInfo2

object VideoDetailUrls {
    @JvmStatic
    fun buildVideoDetailUrl(newsId: String): String {
        val format = EnvConfig.getPageDomain(PageType.RECOMMEND_VIDEO_DETAIL)
        // Arguments fill the template's specifiers in order; String.format throws if the template
        // needs more arguments than the four given.
        return String.format(
            format,
            "com.nortevio.silver",
            newsId,
            UserHelper.getInstance().token,
            DeviceInfo2.getLegacyVersion()
        )
    }
}
