/*
 * Receives the presenter's ranked plate list and the signal that loading has finished.
 */
package app.brivarex

import mvp.BaseView
import com.sina.ggt.httpprovider.data.BrivaRexPlateRankModel

interface BrivaRexView : BaseView {

    fun hideLoading()

    fun showCloudPlates(data: List<BrivaRexPlateRankModel>)

}
