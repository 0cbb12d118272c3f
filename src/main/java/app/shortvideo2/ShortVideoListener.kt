/*
 * Callbacks for the short-video list. Each one receives the clicked ShortVideoInfo and its
 * position. Share and comment events also carry a source string, and collect changes carry the new
 * collect state.
 */
package app.shortvideo2

import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo

interface ShortVideoListener {
    fun onItemClick(model: ShortVideoInfo, position: Int)
    fun onAttentionClick(model: ShortVideoInfo, position: Int)

    fun onMoreClick(model: ShortVideoInfo, position: Int)
    fun onDislikeClick(model: ShortVideoInfo, position: Int)
    fun onShareClick(model: ShortVideoInfo, position: Int, source: String)

    fun onCollectChanged(model: ShortVideoInfo, position: Int, isCollect: Boolean)
    fun onCommentSent(model: ShortVideoInfo, position: Int, source: String)

}
