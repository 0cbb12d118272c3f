/*
 * Applies the results of a refresh or load-more request to list adapters and shows a floating
 * MovingToast telling the user how much new content arrived. On refresh the data replaces the
 * adapter contents through setNewData, and on load-more it is appended through addData. The tip is
 * only considered on refresh, before the replacement. Every toast path casts the context to
 * Activity and converts a dp offset to pixels, so callers must pass an Activity. The page helpers
 * derive the next page number from the refresh flag.
 */
package app.headline.list

import android.app.Activity
import android.content.Context
import app.base.arch.ListLoadingView
import app.util.DensityUtils
import app.news.home.NewsItemEntity
import com.soltetec.newstar.module.headline.detail.SpecialTopicAdapter
import com.soltetec.newstar.module.headline.mainnews.MainNewsAdapter
import com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter.HsNewsAdapter
import com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter.HsVideoAdapter
import com.soltetec.newstar.support.widget.MovingToast
import com.sina.ggt.httpprovider.data.MainNewsInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews
import recommend.item.RecommendSimpleItem

object ListUpdateHelper {

/*
 * 列表 UI 更新辅助：各资讯/推荐列表在刷新与加载更多后的适配器写入、UI 状态恢复与浮层提示。
 */

/**
 * 刷新 UI 状态恢复：刷新时调用 showError 与 finishRefresh，否则 finishLoadMore；返回页码 1。
 */
fun applyRefreshState(
    isRefresh: Boolean,
    pageIndex: Int,
    refreshLayout: ListLoadingView?
): Int {
    // On refresh, showError runs before finishRefresh; a null refreshLayout skips both calls but
    // still yields 1.
    return if (isRefresh) {
        refreshLayout?.showError()
        refreshLayout?.finishRefresh()
        1
    } else {
        refreshLayout?.finishLoadMore()
        1
    }
}

/**
 * 专题列表刷新写入 + 浮层提示。
 *
 * - 刷新且 [showTip] 为 true 时：
 *   - [isLatest] 为 true -> “已为您获取最新内容”；
 *   - 否则按 [count] 是否为 0 提示“已经是最新内容啦～”或“已为您获取到[count]条新内容”，
 *     偏移为 [oldCountOffsetDp]（默认 80dp）。
 * - 随后把 [data] 写入适配器：刷新用 setNewData，否则 addData。
 */
fun updateSpecialTopicList(
    context: Context?,
    isRefresh: Boolean,
    adapter: SpecialTopicAdapter,
    data: List<RecommendSimpleItem>,
    showTip: Boolean,
    isLatest: Boolean,
    count: Int? = 0,
    oldCountOffsetDp: Int = 80
) {
    if (isRefresh) {
        if (showTip) {
            if (!isLatest) {
                // A count of 0 selects the already-latest text. A null count is not equal to 0, so
                // it reaches the toast as 0 with the text saying 0 new items were fetched.
                val oldCount = count == 0
                showFetchedCountToast(context, oldCount, count ?: 0, oldCountOffsetDp)
            } else {
                // A null or non-Activity context makes this cast throw.
                val uiContext = context as Activity
                MovingToast(uiContext).show("已为您获取最新内容", DensityUtils.dp2px(oldCountOffsetDp))
            }
        }
        adapter.setNewData(data)
    } else {
        adapter.addData(data)
    }
}

/**
 * 主资讯列表更新：空列表直接返回；否则映射为 [NewsItemEntity] 后写入适配器。
 * 刷新且需要提示、又非“最新”时，按 [oldCount] 提示（0 -> 最新，否则 已为您获取[oldCount]条新内容）。
 */
fun updateMainNewsList(
    context: Context?,
    isRefresh: Boolean,
    adapter: MainNewsAdapter,
    data: List<MainNewsInfo>,
    oldCount: Int,
    showTip: Boolean,
    isLatest: Boolean
) {
    // An empty result changes nothing: the adapter keeps its contents and no tip is shown, even on
    // refresh.
    if (data.isEmpty()) return
    val entities = data.map { NewsItemEntity(it) }.toMutableList()

    if (isRefresh) {
        if (showTip) {
            if (!isLatest) {
                // Example: oldCount 5 shows the text saying 5 new items were fetched at 80dp, and
                // oldCount 0 shows the latest-content text instead.
                showFetchedToast(context, oldCount == 0, oldCount, 80)
            }
        }
        adapter.setNewData(entities)
    } else {
        adapter.addData(entities)
    }
}

/**
 * 推荐页下一页页码：刷新时为 1，否则为 pageIndex + 1。
 */
fun getNextPage(isRefresh: Boolean, pageIndex: Int): Int {
    // Example: load-more with pageIndex 3 gives 4, and a refresh always restarts at 1.
    return if (!isRefresh) 1 + pageIndex else 1
}

/**
 * 资讯类"最新/获取N条"浮层提示。
 *
 * - [isFirstPage] 为 true -> “已为您获取最新内容”；否则 -> “已为您获取[count]条新内容”。
 * 偏移由调用方指定。
 */
fun showFetchedToast(context: Context?, isFirstPage: Boolean, count: Int, offsetDp: Int) {
    if (isFirstPage) {
        MovingToast(context as Activity).show("已为您获取最新内容", DensityUtils.dp2px(offsetDp))
    } else {
        MovingToast(context as Activity).show("已为您获取${count}条新内容", DensityUtils.dp2px(offsetDp))
    }
}

/**
 * 刷新后比较首条 id：相同提示“已经是最新内容啦～”，否则“已为您获取最新内容”。
 */
fun showNewsToast(
    context: Context?,
    adapter: HsNewsAdapter,
    list: List<HkUsQuoteNews>,
    offsetDp: Int
) {
    // An equal first news_id means the refresh brought nothing new. list must be non-empty,
    // because list[0] is read without a check.
    if (adapter.getItem(0)?.news_id == list[0].news_id) {
        MovingToast(context as Activity).show("已经是最新内容啦～", DensityUtils.dp2px(offsetDp))
    } else {
        MovingToast(context as Activity).show("已为您获取最新内容", DensityUtils.dp2px(offsetDp))
    }
}

/**
 * 视频条目版本。
 */
fun showVideoToast(
    context: Context?,
    adapter: HsVideoAdapter,
    list: List<RecommendInfo>,
    offsetDp: Int
) {
    // The comparison is the same as in showNewsToast, but it reaches the adapter item's id through
    // its recommendInfo.
    if (adapter.getItem(0)?.recommendInfo?.newsId == list[0].newsId) {
        MovingToast(context as Activity).show("已经是最新内容啦～", DensityUtils.dp2px(offsetDp))
    } else {
        MovingToast(context as Activity).show("已为您获取最新内容", DensityUtils.dp2px(offsetDp))
    }
}


/**
 * 内部公共提示：`if (isLatest) "已经是最新内容啦～" else "已为您获取到${count}条新内容"`。
 */
private fun showFetchedCountToast(
    context: Context?,
    isLatest: Boolean,
    count: Int,
    offsetDp: Int
) {
    // This text uses 获取到, so its wording differs slightly from the count text in showFetchedToast.
    if (isLatest) {
        MovingToast(context as Activity).show("已经是最新内容啦～", DensityUtils.dp2px(offsetDp))
    } else {
        MovingToast(context as Activity).show("已为您获取到${count}条新内容", DensityUtils.dp2px(offsetDp))
    }
}
}
