/*
 * Lists the callbacks a live room screen implements so the code that loads its data can push
 * results into it: loading and progress states, chat comments, banners, clock-in, fans rank,
 * gifts, welfare, Q&A, red envelopes, boxes and author follow state. It extends BaseView, and the
 * payload types are the ones LiveRoomRepository's calls return. Some parameters are nullable, such
 * as the fans rank list, box status and recommended author, so implementations must handle a
 * missing value.
 */
package app.live5

import android.view.View
import mvp.BaseView
import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BoxInfo
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.PushInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.RedEnvelope
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.gift.Gift
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerInfo
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerTeacherInfo
import com.sina.ggt.httpprovider.data.headline.LiveBoxStatusInfo
import com.sina.ggt.httpprovider.data.live.ClockInData
import com.sina.ggt.httpprovider.data.live.FansRankData
import com.sina.ggt.httpprovider.data.live.RedEnvelopeState
import com.sina.ggt.httpprovider.data.live.StayTime
import com.sina.ggt.httpprovider.data.live.WelfareInfo

interface LiveRoomView : BaseView {
    //数据加载
    fun showLoading()

    fun onLoadFinished()

    fun showCommentList(list: MutableList<NewLiveComment>)
    fun showCommentSent(newLiveComment: NewLiveComment)
    fun showReceivedComment(newLiveComment: NewLiveComment)


    fun showProgress(progress: Double)
    fun hideProgress()
    //显示无数据界面
    fun showEmptyState()

    fun showTeacherInfo(teacherInfo: AskAndAnswerTeacherInfo)

    fun showBanner(banner: BannerData)

    /**
     * 时长打卡
     */
    fun showClockInResult(data: ClockInData)

    /**
     * 粉丝榜
     */
    fun showFansRank(data: MutableList<FansRankData>?)

    /**
     * 礼物列表
     */
    fun showGiftList(data: MutableList<Gift>)

    fun showWelfareList(welfareList: MutableList<WelfareInfo>)

    fun showMessage(message: String)

    fun onFollowSuccess()

    fun showPush(pushInfo: PushInfo)

    fun showStayTime(stayTime: StayTime)

    fun showStatus(status: Int)

    fun hideKeyboard()

    // fuka
    fun showWelfare(status: Boolean, welfareInfo: WelfareInfo, isInit: Boolean = false)

    fun showBoxInfo(boxInfo: BoxInfo)
    fun showError(message: String)

    /**
     * Receives the whole Result wrapper that checkFollow returns, so the implementation reads the
     * Boolean and any status from it itself.
     */
    fun showFollowResult(data: Result<Boolean>)

    // 问答相关
    fun showAnswerResult(askAndAnswerInfo: AskAndAnswerInfo)
    fun showAskInfo(askAndAnswerInfo: AskAndAnswerInfo)
    fun showAskAnswers(askAndAnswerListBeans: MutableList<AskAndAnswerBean>)
    fun showNoData()
    fun showAskAnswerDetail(askAndAnswerInfo: AskAndAnswerInfo)
    fun showAskAnswerInfo(askAndAnswerInfo: AskAndAnswerInfo)
    fun showAnswerDetail(askAndAnswerInfo: AskAndAnswerInfo)

    fun showToast(message: String)

    /**
     * May return null when the implementation has no header view.
     */
    fun getHeaderView(): View?
    fun showRedEnvelope(redEnvelope: RedEnvelope)

    fun showRedEnvelopeState(state: RedEnvelopeState, userId: Long)

    /**
     * boxStatusInfo may be null, so a missing status must be handled here.
     */
    fun showBoxStatus(boxStatusInfo: LiveBoxStatusInfo?)

    // 达人详情
    fun showAuthorDetail(recommendAuthor: RecommendAuthor)
    // 设置是否关注达人
    fun setFollowed(followed: Boolean)

    fun showBoxDetail(boxInfo: BoxInfo)

    /**
     * author may be null when there is no recommendation to show.
     */
    fun showRecommendAuthor(author: RecommendAuthor?)

    /**
     * The countdown length is given in milliseconds.
     */
    fun showCountdown(countdownMillis: Long)

    fun dismissDialog()

    fun hideLoading()
}
