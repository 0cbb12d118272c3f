/*
 * Shows a one-line news bar for a stock that rotates through its items, with a close button and a
 * tap that opens a dialog. After the view exists, initViews binds the views and click handlers,
 * then loadDeliverNews checks the stored per-stock close time and fetches the list. A single item
 * is shown statically, while several start a 10-second poll that cycles through them through
 * currentIndex. deliverList is shared by the poll and the dialog, and onDestroy cancels both
 * subscriptions.
 */
package app.quote.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.dialog2.NewsDeliverDialog
import app.presenter.HeadlessPresenter
import app.util.DateUtil
import app.util.MmkvUtils
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.NewsDeliver
import com.sina.ggt.httpprovider.data.quote.select.StarStock
import com.sina.ggt.sensorsdata.SensorsDataHelper
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2
import subscriber.ApiSubscriber
import java.util.concurrent.TimeUnit

/**
 * 个股详情信息流插入快讯
 */
class NewsDeliverFragment(childFragmentManager: FragmentManager, private var stockCode: String, private var stockName: String?, private var stockMarket: String?) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var tvDeliverReason: TextView
    private lateinit var ivDeliverClose: ImageView
    private var deliverList: List<NewsDeliver>? = null
    private var pollSubscription: Subscription? = null
    private var newsSubscription: Subscription? = null
    /**
     * Index of the next item to display. It is reset to 0 on each successful load and wrapped with
     * modulo before use.
     */
    private var currentIndex = 0

    /**
     * Built on first tap and reused afterwards, so it keeps the list it was first given.
     */
    private var expressDialog: NewsDeliverDialog? = null

    /**
     * 获取快讯列表
     */
    private fun loadDeliverNews() {
        // 当天已关闭过则不再展示
        val lastTime = MmkvUtils.getLongOrDefault("ad_news_deliver_close_stock", this.stockCode, 0)
        // The close time is stored per stock code, so closing the bar hides it only for this stock
        // and only until the calendar day changes.
        if (lastTime != 0L && DateUtil.isSameDay(lastTime, System.currentTimeMillis())) {
            contentView.visibility = View.GONE
            if (!TextUtils.isEmpty(this.stockCode)) {
                MmkvUtils.putLong2("ad_news_deliver_close_stock", this.stockCode, System.currentTimeMillis())
            }
            return
        }
        // Cancels any earlier request so that a late response cannot overwrite the views.
        newsSubscription?.unsubscribe()
        newsSubscription = HttpApiFactory.getQuoteListApi().getNewsDeliver(stockCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<MutableList<NewsDeliver>>>() {
                    override fun onNext(result: Result<MutableList<NewsDeliver>>) {
                        if (result.isSuccess && result.data != null && result.data.isNotEmpty()) {
                            contentView.visibility = View.VISIBLE
                            this@NewsDeliverFragment.deliverList = result.data
                            currentIndex = 0

                            // A single item needs no rotation, so it is shown directly and polling
                            // is not started. The title is preferred, with content used when the
                            // title is empty.
                            if (result.data.size == 1) {
                                val deliver = result.data[0]
                                tvDeliverReason.text = if (TextUtils.isEmpty(deliver.title)) deliver.content else deliver.title
                                return
                            }

                            startPolling()
                        } else {
                            contentView.visibility = View.GONE
                        }
                    }
                })
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // initViews must run first, because the load callback writes to tvDeliverReason.
        loadDeliverNews()
    }

    private fun initViews() {
        tvDeliverReason = contentView.findViewById(R.id.tv_deliver_reason)
        ivDeliverClose = contentView.findViewById(R.id.iv_deliver_close)

        ivDeliverClose.setOnClickListener {
            contentView.visibility = View.GONE

            if (!TextUtils.isEmpty(this.stockCode)) {
                // Closing with an empty stock code hides the bar without recording a time, so it
                // will show again on the next load.
                MmkvUtils.putLong2("ad_news_deliver_close_stock", this.stockCode, System.currentTimeMillis())
                trackClick("close_express_column")
            }
        }

        tvDeliverReason.setOnClickListener {
            val stock = StarStock()
            stock.market = stockMarket
            stock.stock = stockName
            stock.symbol = stockCode
            showExpressDialog(stock)
            trackClick("click_express_column")
        }

    }

    /**
     * 轮询时切换显示下一条快讯
     */
    private fun showNextDeliver(it: Long?) {
        if (deliverList != null && deliverList!!.isNotEmpty()) {
            val listSize = deliverList!!.size
            // Wraps the index because it grows without bound. For example, with 3 items and
            // currentIndex 3, it wraps to 0 before the read.
            currentIndex %= listSize
            Logger.debugWithTag("NewsDeliverDelegate", "listSize = $listSize currentIndex = $currentIndex")
            val deliver = deliverList!![currentIndex]
            tvDeliverReason.text = if (TextUtils.isEmpty(deliver.title)) deliver.content else deliver.title

            contentView.visibility = View.VISIBLE
            // Advances only after displaying, so the first tick after startPolling shows item 0.
            currentIndex++
        }
    }

    private fun onPollError(error: Throwable?) {
        error?.printStackTrace()
    }

    /**
     * 启动轮询,间隔10秒
     */
    private fun startPolling() {
        pollSubscription?.unsubscribe()
        // The interval emits at once and then every 10 seconds. With 3 items, the bar shows items
        // 0, 1, 2 and then 0 again at 0s, 10s, 20s and 30s.
        pollSubscription = Observable.interval(0, 10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.showNextDeliver(it) }, { this.onPollError(it) })
    }

    override fun onPause() {
        super.onPause()
        // Forwards the visibility change only while the dialog is showing; a hidden or never-built
        // dialog is left alone.
        val v = expressDialog?.let {
            if (it.isShowing) it else null
        }
        v?.onUserInvisible()
    }

    override fun onResume() {
        super.onResume()
        val v = expressDialog?.let {
            if (it.isShowing) it else null
        }
        v?.onUserVisible()
    }

    /**
     * 展示快讯对话框
     */
    private fun showExpressDialog(stock: StarStock) {
        // This relies on deliverList being set by a successful load; the bar is only visible after
        // one.
        if (expressDialog == null) {
            expressDialog = NewsDeliverDialog(context, deliverList!!, stock)
        }
        expressDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the poll and any pending request so that neither touches the views after
        // destruction.
        pollSubscription?.unsubscribe()
        newsSubscription?.unsubscribe()
    }

    /**
     * Sends a NativeAppClick analytics event tagged with the element and the current stock name.
     */
    private fun trackClick(elementContent: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent(elementContent)
                .withParam("stock_name", stockName)
                .track()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.quote_deliver_news_layout, container, false)
    }
}
