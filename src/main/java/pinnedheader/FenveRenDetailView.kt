/*
 * Declares the callbacks FenveRenDetailPresenter uses to show a point, its paged comments, reply
 * results and like changes.
 */
package pinnedheader

import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPointComment
import mvp.BaseView

interface FenveRenDetailView : BaseView {

    fun showPointDetail(point: FenveRenPoint)

    fun showCommentCount(count: Long)

    fun showAppendedComments(comments: List<FenveRenPointComment>)

    fun showEmptyComments()

    fun showRefreshedComments(comments: List<FenveRenPointComment>)

    fun showNoMoreComments()

    fun showLoadMoreError()

    fun showReplySuccess()

    fun showReplyError()

    /**
     * position is the index passed to toggleCommentSupport for the comment whose like state
     * changed.
     */
    fun notifyCommentSupported(position: Int)

    fun showSupportSuccess()

    fun onError()
}
