/*
 * Opens the detail screen for a recommended item. The screen chosen depends on the item's data
 * type.
 */
package headline

import android.content.Context
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.sina.ggt.httpprovider.data.RecommendInfo
import app.user.UserHelper
import app.webview.WebViewActivityUtil

fun openRecommendDetail(context: Context, recommendInfo: RecommendInfo, source: String, columnCode: String?) {
    // An item with a null or empty news ID is ignored.
    if (recommendInfo.newsId.isNullOrEmpty()) return
    // "3" opens an article page, "4" opens a video page
    when (recommendInfo.attribute?.dataType) {
        "3" -> {
            // Set before the intent is built, so the item passed along already carries this type.
            recommendInfo.sensorType = "article"
            val intent = WebViewActivityUtil.buildRecoArticleDetailIntent(
                    context,
                    "文章",
                    recommendInfo.newsId,
                    UserHelper.getInstance().token,
                    0,
                    0,
                    columnCode,
                    0,
                    recommendInfo,
                    source,
                    ""
            )
            context.startActivity(intent)
        }
        "4" -> {
            VideoDetailActivity.startVideoDetailFromComment(context, recommendInfo.newsId, false)
        }
    }
}
