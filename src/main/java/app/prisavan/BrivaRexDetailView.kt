/*
 * View contract driven by BrivaRexDetailPresenter, which calls hideLoading before
 * showPlateDetailRank.
 */
package app.prisavan

import mvp.BaseView
import com.sina.ggt.httpprovider.data.BrivaRexPlateDetailRankModel

interface BrivaRexDetailView : BaseView {
    fun showPlateDetailRank(rankList: List<BrivaRexPlateDetailRankModel>)

    fun hideLoading()
}
