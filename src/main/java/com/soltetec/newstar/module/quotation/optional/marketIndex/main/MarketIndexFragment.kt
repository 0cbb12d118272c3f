/*
 * Hosts three market index pages in a ViewPager bound to a tab strip, and shows a one-line summary
 * of the latest quote alarm. Two polling loops run on the main thread. The first is a Runnable on
 * handler that fetches the selected market's data every 5 seconds after each response or error and
 * posts the result as an RfPreviewEvent. The second is refreshHandler, which reloads quote alarms
 * 8 seconds after each alarm result while the fragment is user-visible. Selecting a page stores
 * its index in the companion, restarts the first loop for that market and posts a
 * MarketIndexEvent. onDestroyView stops both loops, while onUserInvisible stops only the alarm
 * loop.
 */
package com.soltetec.newstar.module.quotation.optional.marketIndex.main

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import presenter.BasePresenter2 as Presenter
import com.lorneza.data.Stock
import com.lorneza.data.result.FdResult
import com.soltetec.newstar.R
import app.net.error.ApiException
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.utils.TimeFormatUtils
import com.soltetec.newstar.base.support.utils.TimeUtils
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.detail.hkus.alarm.AlarmRuleType
import com.soltetec.newstar.module.quote.optional.marketIndex.MarketIndexEvent
import com.soltetec.newstar.module.quote.optional.marketIndex.MarketIndexType
import com.soltetec.newstar.module.quote.optional.marketIndex.market.MarketType
import marketindex2.MarketIndexPagerAdapter
import com.soltetec.newstar.module.quote.optional.marketIndex.base.preview.RfPreviewEvent
import com.soltetec.newstar.provider.framework.ApiSubscriber
import com.soltetec.newstar.support.utils.StringUtils
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.QuoteAlarm
import com.sina.ggt.httpprovider.data.RFDataList
import com.sina.ggt.httpprovider.data.Result
import kotlinx.android.synthetic.main.fragment_market_index.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.onPageChangeListener
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class MarketIndexFragment : NBLazyFragment<Presenter<*, *>>() {

    companion object {
        /**
         * Kept in the companion, so every instance shares it; setupViewPager uses it to reopen on
         * the page the user last selected, and it starts at 0, the first page.
         */
        private var currentIndex : Int = 0


        fun setCurrentIndex(index: Int) {
            currentIndex = index
        }

        /**
         * Market tab titles in page order, the same as the tab layout shows; a title's position
         * is the page index.
         */
        fun getMarketNames(): List<String> {
            return listOf("沪深", "港股", "美股")
        }
    }
    private var alarmSubscription: Subscription? = null
    /**
     * Message code for the alarm reload; cancelRefreshMessages removes only messages with this
     * code.
     */
    private val refreshWhat = 1
    private val refreshDelay = 8000L

    /**
     * Created on the fragment's thread, so handleMessage runs where the alarm views can be
     * updated.
     */
    private val refreshHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == refreshWhat) {
                loadQuoteAlarms()
            }
        }
    }

    private var listener: MarketIndexFragmentListener? = null

    interface MarketIndexFragmentListener {

        fun onHide()

    }

    fun setMarketIndexFragmentListener(marketIndexFragmentListener: MarketIndexFragmentListener) {
        listener = marketIndexFragmentListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindChangeIndexClick()
        setupViewPager()
        bindHideClick()
    }

    private fun bindChangeIndexClick() {
        rl_change_a_index.setOnClickListener {
            //打开沪深市场第一个指数的详情页
            val marketType = MarketType.fromType(MarketType.HS_MARKET_TYPE.type)!!
            val marketIndexItem = marketType.indexes[0]
            val activity = activity!!
            startActivity(QuotationDetailActivity.buildIntent(activity, marketIndexItem.data as Stock, "optional_index"))
        }
    }

    private fun bindHideClick() {
        market_index_view_hide.setOnClickListener {
            listener?.onHide()
        }
    }

    private fun setupViewPager() {
        // Using childFragmentManager nests the page fragments inside this fragment's lifecycle.
        view_pager_market_index.adapter = MarketIndexPagerAdapter(childFragmentManager)
        tab_layout_market_index?.setViewPager(view_pager_market_index, arrayOf("沪深", "港股", "美股"))
        view_pager_market_index.run {
            // With three pages, a limit of 2 keeps every page alive, whichever one is selected.
            offscreenPageLimit = 2
            onPageChangeListener {
                onPageSelected {index->
                    //记录 view pager 选中位置，下次打开从选中的位置开始
                    setCurrentIndex(index)

                    //刷新涨跌家数
                    cancelRfRefresh()
                    startRfRefresh(MarketIndexType.fromIndex(index).market)

                    // Looks up MarketType by its position in the enum, so the enum order must
                    // match the page order; for example, page 1 posts the name of the second
                    // constant.
                    val marketType = MarketType.values()[index]
                    EventBus.getDefault().post(MarketIndexEvent(marketType.marketName))
                }
            }
        }
        view_pager_market_index.currentItem = currentIndex

        // startRfRefresh cancels any running loop first, and onResume, which follows, restarts the
        // loop for the market of the stored index.
        startRfRefresh(MarketIndexType.CnMarket.market)
    }

    /**
     * Removing a pending message before queuing keeps at most one alarm reload waiting, so two
     * results in a row still lead to a single reload 8 seconds later.
     */
    private fun scheduleRefresh() {
        if (refreshHandler != null) {
            cancelRefreshMessages()
            refreshHandler!!.sendEmptyMessageDelayed(refreshWhat, refreshDelay)
        }
    }

    private fun cancelRefreshMessages() {
        if (refreshHandler != null) {
            refreshHandler!!.removeMessages(refreshWhat)
        }
    }

    /**
     * Non-null only while the rise/fall loop is active; cancelRfRefresh sets it to null so a
     * response that was already in flight finds nothing to re-post.
     */
    var refreshRunnable: Runnable? = null
    var rfSubscription: Subscription? = null
    val handler = Handler()

    /**
     * 开始轮询刷新涨跌家数
     */
    private fun startRfRefresh(market: String) {
        cancelRfRefresh()
        // Each run sends one request and schedules the next from onNext or onError, so a new
        // request starts 5 seconds after the previous one ends and requests never overlap.
        refreshRunnable = Runnable {
            rfSubscription = HttpApiFactory.getNewStockApi().queryGalriRexByMarket(market)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<FdResult<RFDataList>?>() {
                    override fun onNext(result: FdResult<RFDataList>?) {
                        EventBus.getDefault().post(RfPreviewEvent(result!!.data))
                        // 递归，5秒后再次执行
                        refreshRunnable?.let { handler.postDelayed(it, 5000) }
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        // On error the loop is rescheduled as well, so one failed request does not
                        // end polling.
                        refreshRunnable?.let { handler.postDelayed(it, 5000) }
                    }
                })
        }
        // post runs the first request on the next pass of the main loop, with no initial delay.
        handler.post(refreshRunnable!!)
    }

    /**
     * Removes the queued run and unsubscribes any request in flight; both steps check their state
     * first, so calling this again does nothing.
     */
    private fun cancelRfRefresh() {
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable!!)
            refreshRunnable = null
        }
        if (rfSubscription != null && !rfSubscription!!.isUnsubscribed) {
            rfSubscription!!.unsubscribe()
        }
    }

    override fun onResume() {
        super.onResume()
        startRfRefresh(MarketIndexType.fromIndex(currentIndex).market)
    }

    /**
     * Ends both loops and the alarm request, so no callback updates views after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelRfRefresh()
        cancelRefreshMessages()
        unsubscribeQuietly(alarmSubscription)
    }

    /**
     * The alarm loop runs only between this callback and onUserInvisible.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        loadQuoteAlarms()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        cancelRefreshMessages()
        unsubscribeQuietly(alarmSubscription)
    }

    private fun loadQuoteAlarms() {
        unsubscribeQuietly(alarmSubscription)
        // Both time bounds are converted from milliseconds to seconds: the window starts now and
        // ends at TimeFormatUtils.getEndTime of now.
        alarmSubscription =
            HttpApiFactory.getQuoteListApi().getQuoteAlarms(System.currentTimeMillis() / 1000, TimeFormatUtils.getEndTime(System.currentTimeMillis()) / 1000, 1, 3).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<List<QuoteAlarm>>?>() {
                    override fun onNext(result: Result<List<QuoteAlarm>>?) {
                        handleAlarms(result)
                    }

                    fun handleAlarms(result: Result<List<QuoteAlarm>>?) {
                        // A null result or null data counts as zero alarms and takes the 暂无数据
                        // branch.
                        val resultSize = result?.data?.size ?: 0
                        if (resultSize > 0) {
                            val firstAlarm = result!!.data[0]
                            // Only the first alarm is shown; AlarmTime is in seconds and is
                            // multiplied by 1000 before being formatted as HH:mm. A null
                            // InstrumentName shows as "--" in front of the rule description.
                            val time = TimeUtils.longToDate(firstAlarm.AlarmTime * 1000, "HH:mm")
                            setMarketMoveInfo(time, StringUtils.checkStr("${firstAlarm.InstrumentName ?: "--"}${AlarmRuleType.getRuleDescription(firstAlarm.RuleSubType)}"))
                        } else {
                            setMarketMoveInfo("暂无数据", "")
                        }
                        // Rescheduling after both the data and the empty case keeps the alarm loop
                        // going until it is cancelled.
                        scheduleRefresh()
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        // A failed request shows "--" in both fields and still schedules the next
                        // reload.
                        setMarketMoveInfo("--", "--")
                        scheduleRefresh()
                    }
                })
    }

    private fun setMarketMoveInfo(time: String, describe: String) {
        market_move_time.text = time
        market_move_describe.text = describe
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_market_index, container, false)
    }

    /**
     * Null or already unsubscribed subscriptions are ignored, so callers can pass the current
     * field without checking it.
     */
    private fun unsubscribeQuietly(s: Subscription?) {
        if (s != null && !s.isUnsubscribed) {
            s.unsubscribe()
        }
    }
}
