/*
 * UI callbacks for the fan rank screen, covering the loading, error, empty, own-rank and rank-list
 * states.
 */
package app.live5

import mvp.BaseView
import com.sina.ggt.httpprovider.data.live.FansData
import com.sina.ggt.httpprovider.data.live.FansRankData

interface FansView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showFansData(fansData: FansData)
    fun showError()
    fun showEmptyState()
    fun showFansRank(fansRankList: List<FansRankData>)
}
