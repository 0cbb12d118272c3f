/*
 * Lets the viewpoint presenter show random comment texts and push new like and unlike counts with
 * their flags.
 */
package app.viewpoint

import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment
import mvp.BaseView

/**
 * description: 观点详情页view交互接口.
 */
interface ViewpointView : BaseView {
    fun showRandomComments(comments: List<KeyRandomComment>)

    fun updateLikeCount(likeCount: Long, like: Boolean)

    fun updateUnlikeCount(unlikeCount: Long, unlike: Boolean)
}
