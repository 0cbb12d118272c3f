/*
 * These are the callbacks ViewPointPresenter uses to push results to the screen, all of them
 * called from main-thread observers.
 */
package app.viewpoint2

import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointComments
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import mvp.BaseView

interface ViewPointView : BaseView{

    /**
     * totalCount comes from the result and can exceed the size of this page.
     */
    fun showComments(comments: List<ViewPointComments>, totalCount: Long)
    fun showNoMoreComments()
    fun showEmptyComments()
    fun showCommentsFailed()
    fun showLoadMoreFailed()
    fun showLoadError()

    fun showCommentSuccess(result: Result<*>)
    fun showKeyRandomComments(data: List<KeyRandomComment>)
    fun dismissPostProgress()

    fun updateAuthorFollow(newAuthor: RecommendAuthor)
    fun showViewPointInfo(info: ViewPointInfo, operationType: Int, changeToPortrait: Boolean)
    /**
     * Called after a successful like or unlike of the viewpoint, not after an author follow.
     */
    fun showFollowSuccess()
}
