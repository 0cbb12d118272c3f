/*
 * Screen callbacks for publisher details, which may be null, and for a recommended author.
 */
package app.live5

import mvp.BaseView
import com.sina.ggt.httpprovider.data.RecommendAuthor

interface LiveRoomView2 : BaseView {
    fun showAuthor(author: RecommendAuthor?)
    fun showRecommendAuthor(author: RecommendAuthor)
}
