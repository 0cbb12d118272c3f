/*
 * Loads message settings and application messages from PushMessageRepository, passes results to
 * MessageView and sends push-status updates. Each load first unsubscribes its previous request, so
 * only the latest settings, application-message or range request stays active, and onDestroy
 * unsubscribes all three. loadRecommendAuthor uses a lazily created FocusRepository instead and
 * keeps no Subscription, so onDestroy does not cancel it.
 */
package app.message5

import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import app.focus.FocusRepository
import app.message4.PushMessageRepository
import subscriber.ApiSubscriber
import com.sina.ggt.httpprovider.data.ApplicationMsgInfo
import com.sina.ggt.httpprovider.data.MessageSettingInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import rx.Subscription

class MessagePresenter(view: MessageView) : BaseMvpPresenter<PushMessageRepository, MessageView>(PushMessageRepository(), view) {

    var messageSettingSub: Subscription? = null
    var rangeSub: Subscription? = null
    var applicationMsgSub: Subscription? = null
    private val focusRepository by lazy { FocusRepository() }

    override fun onDestroy() {
        super.onDestroy()
        safeUnsubscribe(messageSettingSub)
        safeUnsubscribe(rangeSub)
        safeUnsubscribe(applicationMsgSub)
    }

    fun loadApplicationMsgs() {
        safeUnsubscribe(applicationMsgSub)
        applicationMsgSub = model.fetchApplicationList().subscribe(object : ApiSubscriber<Result<List<ApplicationMsgInfo>>>() {
            override fun onNext(result: Result<List<ApplicationMsgInfo>>) {
                // A failed result and a successful one with a null or empty list both show the
                // empty state.
                if (result.isNewSuccess() && !result.data.isNullOrEmpty()) {
                    view.showApplicationMsgs(result.data!!)
                } else {
                    view.showApplicationMsgsEmpty()
                }
            }
        })
    }


    fun getModel(): FocusRepository {
        return focusRepository
    }

    fun loadMessageSettings() {
        safeUnsubscribe(messageSettingSub)
        messageSettingSub = model.fetchMessageSettings().subscribe(object : ApiSubscriber<Result<MessageSettingInfo>>() {
            // After the base error handling, the view falls back to the empty settings state.
            override fun onError(e: ApiResultException?) {
                super.onError(e)
                view.showSettingsEmpty()
            }

            override fun onNext(result: Result<MessageSettingInfo>) {
                // Success is not checked here; any non-null data is shown.
                if (result.data != null) {
                    view.showMessageSettings(result.data!!)
                } else {
                    view.showSettingsEmpty()
                }
            }
        })
    }

    /**
     * Does nothing for null or for a subscription that has already ended.
     */
    fun safeUnsubscribe(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed)
            subscription.unsubscribe()
    }

    /**
     * Discards every response; used where only sending the request matters.
     */
    class NoopResultSubscriber : ApiSubscriber<Result<Any>>() {
        override fun onNext(t: Result<Any>) {}
    }

    fun loadRecommendAuthor(code: String, refType: String, pushStatus: Int, position: Int) {
        getModel().updatePushStatus2(code, refType, pushStatus).subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
            override fun onNext(result: Result<RecommendAuthor>) {
                // The recommend list refreshes only on success, with pushStatus and position
                // passed through unchanged.
                if (result.isNewSuccess()) {
                    view.refreshRecommend(pushStatus, position)
                }
            }
        })
    }

    fun loadRange(pushSetting: Int, pushAttention: Int, pushSendSignal: Int, pushMarketWarning: Int, pushTradeWarning: Int) {
        safeUnsubscribe(rangeSub)
        // The response is dropped, so the view hears nothing of success or failure.
        rangeSub = model.updatePushStatus3(pushSetting, pushAttention, pushSendSignal, pushMarketWarning, pushTradeWarning).subscribe(NoopResultSubscriber())
    }

}
