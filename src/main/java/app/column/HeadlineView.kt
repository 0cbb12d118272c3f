/*
 * Display contract for the headline page: extends ListLoadingView with callbacks for the empty
 * state, quick news, paged news items with refresh and more flags, support updates, VIP columns
 * and a loading toggle.
 */
package app.column

import app.base.arch.ListLoadingView
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.httpprovider.data.headline.QuickNews
import recommend.item.RecommendSimpleItem

interface HeadlineView : ListLoadingView {
    fun showEmptyView()
    fun showQuickNews(dataList: List<QuickNews>)
    fun showNewsList(isRefresh: Boolean, isHasMore: Boolean, dataList: List<RecommendSimpleItem>)
    fun updateSupportState(newsId: String, isSupport: Boolean)
    fun bindNewsHolder(holder: BaseViewHolder, position: Int, videoUrl: String)
    fun showVipColumns(columns: List<VipColumnInfo>?)
    fun showLoading(isShow: Boolean)
}
