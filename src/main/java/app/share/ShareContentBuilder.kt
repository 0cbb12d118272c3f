/*
 * Turns a ViewPointInfo into a Share. buildShare picks a builder by contentType: video, live
 * (handled as an article), or anything else as news. Each builder uses a fixed fallback title when
 * the title is empty and a fixed subtitle, sets an image when one is present and turns off
 * mini-program sharing. The URL comes from the share-article page domain format with info.id.
 * ShareResultCallback reads and clears the companion flag pendingShareEvent after a completed
 * share.
 */
package app.share

import android.text.TextUtils
import sharing.ShareListener
import config.EnvConfig
import app.util.ToastUtil
import cn.sharesdk.framework.Platform
import com.soltetec.newstar.module.webview.data.Share
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import common.ShareSuccessEvent
import org.greenrobot.eventbus.EventBus
import ui.image.ViewPointItem

class ShareContentBuilder {
    companion object {
        /**
         * 是否分享成功需要发送的事件
         */
        var pendingShareEvent = false
    }

    init {
        ShareResultCallback()
    }

    fun buildArticleShare(info: ViewPointInfo): Share {
        // The first media is read without checks, so newsBean and a non-empty medias list are
        // preconditions here.
        val content = info.newsBean.medias[0].title
        val read: Share = Share(if (content.isNullOrEmpty()) "跟着大咖学炒股，竟是如此简单！" else content, "会选股微观点")
        if (info.articleAppImageUrlList != null && info.articleAppImageUrlList.isNotEmpty()) {
            read.imageUrl = info.articleAppImageUrlList[0] as String
        }
        read.shareMiniProgram = false
        // The page-domain string is a format pattern, and info.id fills its placeholder.
        read.url = String.format(EnvConfig.getPageDomain(PageType.SHARE_ARTICLE), info.id)
        return read
    }

    fun buildVideoShare(info: ViewPointInfo?): Share {
        val content = info?.newsBean?.medias?.get(0)
        val title = if (TextUtils.isEmpty(content?.title)) "跟着大咖学炒股，竟是如此简单！" else content?.title ?: ""
        val read = Share(title, "会选股微观点")
        // Image and URL are set only for video content. For any other type the Share keeps just
        // its title and subtitle.
        if (info?.contentType == ViewPointItem.TYPE_VIDEO) {
            read.imageUrl = content?.content?.headImage ?: ""
            read.url = String.format(EnvConfig.getPageDomain(PageType.SHARE_ARTICLE), info.id)
        }
        read.shareMiniProgram = false
        return read
    }

    fun buildNewsShare(info: ViewPointInfo): Share {
        // Here the title comes from newsBean itself, not from its first media as in the other
        // builders.
        val content = info.newsBean?.title
        val read: Share = Share(if (content.isNullOrEmpty()) "跟着大咖学炒股，竟是如此简单！" else content, "会选股微观点")
        if (info.newsBean != null) {
            if (info.newsBean.medias != null && info.newsBean.medias.size > 0) {
                // The news image is the first media's address, set only when medias is non-empty.
                read.imageUrl = info.newsBean.medias[0].address
            }
        }
        read.shareMiniProgram = false
        read.url = String.format(EnvConfig.getPageDomain(PageType.SHARE_ARTICLE), info.id)
        return read
    }

    fun buildShare(data: ViewPointInfo): Share {
        return when (data.contentType) {
            ViewPointItem.TYPE_VIDEO -> buildVideoShare(data)
            // Live content is shared as an article. Every type other than video or live goes to
            // buildNewsShare.
            ViewPointItem.TYPE_LIVE -> buildArticleShare(data)
            else -> buildNewsShare(data)
        }
    }

    class ShareResultCallback : ShareListener() {
        override fun onCancel(platform: Platform, action: Int) {
            super.onCancel(platform, action)
        }

        override fun onComplete(platform: Platform, action: Int, hashMap: HashMap<String, Any>) {
            // The toast shows on every completed share, whether or not the flag is set.
            ToastUtil.showToast("分享成功")
            if (pendingShareEvent) {
                EventBus.getDefault().post(ShareSuccessEvent())
                // Clearing the flag right after posting means one ShareSuccessEvent per time the
                // flag is armed. A second completion only shows the toast.
                pendingShareEvent = false
            }
        }

        override fun onError(platform: Platform, action: Int, throwable: Throwable) {
            super.onError(platform, action, throwable)
        }
    }

}
