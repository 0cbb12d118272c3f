/*
 * Callbacks the presenter uses to show viewpoint lists, vote info, the empty state, the end of
 * paging and request errors.
 */
package fenveren

import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.VoteInfo
import mvp.BaseView

interface FenveRenView : BaseView{

    fun onNoMoreData()

    fun onRequestError(isLoadMore : Boolean)


    fun showVoteFailure()

    fun showVoteInfo(result: VoteInfo)

    fun showFenveRenPoints(points: List<FenveRenPoint>, isLoadMore: Boolean)

    fun showEmpty()

}
