/*
 * Routes a click on a news or recommendation list item to the matching detail screen, choosing by
 * the item's runtime type. openNewsItem is the entry point with fromType 0. dispatchItemClick
 * either builds an Intent and starts it on the context, or converts the item to NewsInfo and hands
 * it to openNews or openTopNews. A fromType of 1 is passed on as a flag to the video and article
 * screens. Items of any other type are ignored without error.
 */
package app.headline.list

import android.content.Context
import app.user.UserHelper
import app.webview.WebViewActivityUtil
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.sina.ggt.httpprovider.data.NewsInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.ThemeNews
import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.httpprovider.data.VipNewsInfo
import com.sina.ggt.httpprovider.data.VipTopNewsInfo
import com.sina.ggt.httpprovider.data.headline.QuickNews
import recommend.RecommendType
import recommend.item.RecommendSimpleItem

object NewsClickHelper {

/*
 * 资讯/推荐条目点击分发：根据条目类型打开视频/文章/资讯/VIP栏目详情。
 */

/** 打开资讯条目（通用入口）。 */
fun openNewsItem(context: Context?, item: Any, position: Int) {
    dispatchItemClick(context, item, position, 0)
}

/**
 * 按条目类型分发点击事件：
 * - RecommendSimpleItem -> 视频详情 / 推荐文章详情
 * - QuickNews -> 文章详情
 * - NewsInfo -> 资讯详情
 * - ThemeNews -> 资讯详情（取第 position 项）
 * - VipColumnInfo -> VIP 栏目详情
 * - VipNewsInfo -> 资讯详情，VipTopNewsInfo -> 置顶资讯详情（均先把点击数加一）
 */
fun dispatchItemClick(
    context: Context?,
    item: Any,
    position: Int,
    fromType: Int,
    sectionType: String? = "other"
) {
    when (item) {
        is RecommendSimpleItem -> {
            // Branches that start an activity directly return early on a null context, while the
            // NewsInfo branches pass the context on unchanged.
            context ?: return
            // itemType 4 opens the video detail screen and 3 opens the article web page; any other
            // itemType does nothing.
            when {
                item.itemType == 4 -> {
                    VideoDetailActivity.startVideoDetailFromComment(
                        context,
                        item.recommendInfo.newsId, fromType == 1
                    )
                }
                item.itemType == 3 -> {
                    //跳转文章详情
                    context.startActivity(
                        WebViewActivityUtil.buildRecoArticleDetailIntent(
                            context,
                            "文章",
                            item.recommendInfo.newsId,
                            UserHelper.getInstance().token,
                            0,
                            if (fromType == 1) 1 else 0,
                            item.recommendInfo.columnBeans[0]?.code ?: "",
                            0,
                            item.recommendInfo.apply {
                                // apply mutates the list item's own recommendInfo, so fromNative
                                // stays set on that item after the click.
                                fromNative = RecommendType.HXG_VIP.value
                            }, sectionType, RecommendType.RECOMMEND.value
                        )
                    )
                }
            }
        }
        is QuickNews -> {
            context ?: return
            context.startActivity(
                WebViewActivityUtil.buildRecoArticleDetailIntent(
                    context,
                    "",
                    item.newsId,
                    UserHelper.getInstance().token,
                    0,
                    0,
                    item.columnCode(),
                    0,
                    RecommendInfo().apply {
                        newsId = item.newsId
                        title = item.title
                        fromNative =
                            if (item.isArticle()) RecommendType.HXG_VIP.value else ""
                    },
                    "", ""
                )
            )
        }
        is NewsInfo -> {
            openNews(context, item, item.dateType, position, fromType)
        }
        is ThemeNews -> {
            // position must be a valid index into themeDetailList, otherwise this throws.
            val newsInfo = NewsInfo(item.themeDetailList[position])
            openNews(context, newsInfo, newsInfo.dateType, position, fromType)
        }
        is VipColumnInfo -> {
            context ?: return
            val intent =
                ColumnDetailActivity.createIntent(context, item.code, "vip_tab_column")
            context.startActivity(intent)
        }
        is VipNewsInfo -> {
            // The click count on the list item itself goes up by one, and a null count stays null.
            item.hitCount = item.hitCount?.plus(1) ?: null
            val newsInfo = NewsInfo(item)
            // The sourceType comes from the VipNewsInfo's dataType rather than from the converted
            // NewsInfo.
            openNews(context, newsInfo, item.dataType, position, fromType)
        }
        is VipTopNewsInfo -> {
            // VipTopNewsInfo is counted the same way but opens through openTopNews, which takes no
            // position.
            item.hitCount = item.hitCount?.plus(1) ?: null
            val newsInfo = NewsInfo(item)
            openTopNews(context, newsInfo, fromType)
        }
        else -> {}
    }
}

/** 打开资讯详情。 */
fun openNews(context: Context?, item: NewsInfo, sourceType: Int, position: Int, fromType: Int) {
}

/** 打开置顶资讯详情。 */
fun openTopNews(context: Context?, item: NewsInfo?, fromType: Int) {
}
}
