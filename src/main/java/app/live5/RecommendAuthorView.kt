package app.live5

import mvp.BaseView
import com.sina.ggt.httpprovider.data.LastLiveStatusInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor

/**
 * Title:RecommendAuthorView
 */
interface RecommendAuthorView : BaseView {
    /**
     * 推荐股老师作者
     */
    fun showRecommendAuthor(data: RecommendAuthor?)

    /**
     * 最后直播信息
     */
    fun showLastLiveStatus(data: LastLiveStatusInfo)
}
