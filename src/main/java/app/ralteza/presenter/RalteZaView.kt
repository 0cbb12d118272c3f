package app.ralteza.presenter

import com.soltetec.newstar.ralteza.data.RalteZa
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.PushInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor

import mvp.BaseView

/**
 * Screen contract that RalteZaPresenter drives; showBannerList(null) means there are no
 * banners, and the comment-adding functions also receive local echoes.
 */
interface RalteZaView : BaseView {

    fun refreshMessages()

    fun appendComment(comment: NewLiveComment)

    fun addLocalComment(comment: NewLiveComment)

    fun showSystemNotice(notice: String)

    fun showBanner(data: BannerData)

    fun showBannerList(data: List<BannerData>?)

    fun updateLiveRoom(ralteZa: RalteZa)

    fun showAuthorInfo(author: RecommendAuthor?)

    fun showRecommendAuthor(author: RecommendAuthor)

    fun updateOnlineCount(count: Long)

    fun showPushInfo(info: PushInfo)
}
