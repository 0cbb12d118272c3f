/*
 * Callbacks the column news presenter uses: it sets or extends the list, shows the empty, no-more
 * and error states, ends loading, undoes a failed support toggle, and plays a row's video.
 */
package headline.specialtopic

import com.chad.library.adapter.base.BaseViewHolder
import recommend.item.RecommendSimpleItem
import mvp.BaseView

interface ColumnNewsView : BaseView {

    fun showNews(list: List<RecommendSimpleItem>)

    fun appendNews(list: List<RecommendSimpleItem>)

    fun showNoMoreData()

    fun showEmpty()

    fun finishLoading(isRefresh: Boolean)

    fun revertNewsState(isSupport: Boolean)

    fun showError()

    fun playVideo(holder: BaseViewHolder, position: Int, videoUrl: String)
}
