/*
 * Turns a recommendation into a Share with mini-program sharing enabled and shows the share
 * fragment; the title is passed as both constructor arguments.
 */
package recommend.share

import androidx.fragment.app.FragmentManager
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.sina.ggt.httpprovider.data.RecommendInfo

object RecommendShareHelper {

    @JvmStatic
    fun shareRecommend(
        recommendInfo: RecommendInfo,
        fragmentManager: FragmentManager
    ) {
        val share = Share(recommendInfo.title, recommendInfo.title).apply {
            shareMiniProgram = true
            // A missing attribute or background URL becomes an empty string.
            imageUrl = recommendInfo.attribute?.bgImageUrl ?: ""
            // The link is built from the news id through VideoDetailUrls.
            url = VideoDetailUrls.buildVideoDetailUrl(recommendInfo.newsId)
        }
        ShareFragment.showShare(fragmentManager, share)
    }
}
