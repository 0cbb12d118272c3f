/*
 * Loads four research report sections from ResearchReportRepository and hands each successful,
 * non-empty list to the matching ResearchReportView method. Each section keeps its own
 * Subscription field. Before a new request starts, that section's previous one is unsubscribed, so
 * only the newest can reach the view. loadAll starts all four requests, and onDestroy cancels any
 * that are still running.
 */
package app.report2

import app.base.arch.BaseMvpPresenter
import subscriber.ApiSubscriber
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import rx.Subscription

/**
 * 投研报告
 */
class ResearchReportPresenter constructor(view: ResearchReportView) : BaseMvpPresenter<ResearchReportRepository, ResearchReportView>(ResearchReportRepository(), view) {

    /**
     * Each section has one handle, which is null until its first load and is replaced on each
     * reload once the old one is cancelled.
     */
    private var dailyMeetingSubscription: Subscription? = null
    private var latestReportSubscription: Subscription? = null
    private var arbitrageSubscription: Subscription? = null
    private var emotionSubscription : Subscription? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops responses from reaching a view that is being torn down.
        cancelAll()
    }

    /**
     * 盘前晨会
     */
    fun loadDailyMeeting() {
        cancelSubscription(dailyMeetingSubscription)
        dailyMeetingSubscription = model.getDailyMeeting(START_PAGE, PAGE_SIZE).subscribe(object : ApiSubscriber<Result<List<ResearchReportNuggetInfo>>>() {

            override fun onNext(t: Result<List<ResearchReportNuggetInfo>>) {
                // Failed or empty results are ignored, so the view keeps whatever it showed before
                // and gets no call for an empty state.
                if (t.isSuccess && t.data != null && !t.data.isNullOrEmpty()) {
                    view.showDailyMeeting(t.data!!)
                }
            }
        })
    }

    /**
     * 套利空间
     */
    fun loadArbitrageSpace() {
        cancelSubscription(arbitrageSubscription)
        arbitrageSubscription = model.getArbitrageSpace(START_PAGE, PAGE_SIZE).subscribe(object : ApiSubscriber<Result<List<ResearchReportNuggetInfo>>>() {

            override fun onNext(t: Result<List<ResearchReportNuggetInfo>>) {
                if (t.isSuccess && t.data != null && !t.data.isNullOrEmpty()) {
                    view.showArbitrageSpace(t.data!!)
                }
            }
        })
    }

    /**
     * 最新研报
     */
    fun loadLatestReports() {
        cancelSubscription(latestReportSubscription)
        latestReportSubscription = model.getLatestReports(START_PAGE, PAGE_SIZE).subscribe(object : ApiSubscriber<Result<List<ResearchReportNuggetInfo>>>() {

            override fun onNext(t: Result<List<ResearchReportNuggetInfo>>) {
                if (t.isSuccess && t.data != null && !t.data.isNullOrEmpty()) {
                    view.showLatestReports(t.data!!)
                }
            }
        })
    }


    /**
     * 研报情绪
     */
    fun loadReportEmotion() {
        cancelSubscription(emotionSubscription)
        emotionSubscription = model.getReportEmotion(START_PAGE, PAGE_SIZE).subscribe(object : ApiSubscriber<Result<List<ResearchReportNuggetInfo>>>() {

            override fun onNext(t: Result<List<ResearchReportNuggetInfo>>) {
                if (t.isSuccess && t.data != null && !t.data.isNullOrEmpty()) {
                    view.showReportEmotion(t.data!!)
                }
            }
        })
    }

    /**
     * The four requests run independently, so their results can reach the view in any order.
     */
    fun loadAll() {
        loadDailyMeeting()
        loadLatestReports()
        loadArbitrageSpace()
        loadReportEmotion()
    }


    /**
     * Handles that are null or already unsubscribed are skipped, so this can be called before the
     * first load or twice in a row.
     */
    private fun cancelSubscription(subscription: Subscription?) {
        subscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
    }

    private fun cancelAll() {
        cancelSubscription(dailyMeetingSubscription)
        cancelSubscription(latestReportSubscription)
        cancelSubscription(arbitrageSubscription)
        cancelSubscription(emotionSubscription)
    }

    companion object {
        /**
         * Every section requests the first page (0) with three items.
         */
        const val START_PAGE = 0
        const val PAGE_SIZE = 3
    }

}
