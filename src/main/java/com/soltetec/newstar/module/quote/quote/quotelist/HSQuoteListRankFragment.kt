/*
 * Fetches one stock ranking from the quote-list API and shows it in a list wrapped by a
 * progress/error/content view. On first visibility, initViews builds the request, header label and
 * adapter, and then requestData loads the rows. Later, updateParams swaps in a new request and
 * reloads, and any SettingEvent received through EventBus reloads too. EventBus registration
 * follows visibility, so refresh events only arrive while the fragment is shown. Each load
 * replaces the previous subscription, and onDestroyView cancels the pending one.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.HSRankQuoteRequest
import com.sina.ggt.httpprovider.data.HSRankQuoteResult
import com.sina.ggt.httpprovider.data.Result
import delegate.Delegates
import event.SettingEvent
import app.base.arch.ApiResultException
import presenter.BasePresenter2
import app.quote.rankQuoteToStock
import app.quote.rankQuotesToStocks
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.quote.bkrank.QuoteHsRankAdapter
import rx.Subscription
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
/**
 * 沪深 排行
 */

class HSQuoteListRankFragment : NBLazyFragment<BasePresenter2<*, *>>() {
    /**
     * Created in initViews, so until the fragment is first shown the adapter is null and the data
     * and click updates are skipped.
     */
    private var adapter: QuoteHsRankAdapter? = null
    /**
     * initViews or updateParams must assign this before requestData runs, since reading an unset
     * lateinit throws.
     */
    private lateinit var request: HSRankQuoteRequest

    var typeNum: Int by Delegates.notNull()
    var rankSensorsTab: String by Delegates.notNull()
    private var subscription: Subscription? = null

    fun requestData() {
        // Dropping the previous call first means an older, slower response cannot overwrite the
        // list after a newer request was made.
        cancelSubscription(subscription)
        subscription = HttpApiFactory.getQuoteListApi().getHSStockRank(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<HSRankQuoteResult>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    // view is null once the view is destroyed, so the safe calls make a late
                    // result do nothing.
                    view?.findViewById<ProgressContent>(R.id.progress_content)?.showError()
                }

                override fun onNext(t: Result<HSRankQuoteResult>) {
                    view?.findViewById<ProgressContent>(R.id.progress_content)?.showContent()
                    adapter?.setNewData(t.data.Datas)
                }
            })
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // initViews must come first because it assigns request, which requestData reads.
        initViews()
        requestData()
    }

    @Subscribe
    fun onRefreshEvent(event: SettingEvent) {
        requestData()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
    }

    private val tabNames = arrayOf("涨跌幅", "涨跌幅", "换手率", "5分钟涨速", "振幅", "量比")
    private fun initViews() {
        view!!.findViewById<ProgressContent>(R.id.progress_content).showProgress()
        view!!.findViewById<ProgressContent>(R.id.progress_content).setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                requestData()
            }

            override fun onEmptyClick() {

            }

        })

        // Without a "request" argument, a default HSRankQuoteRequest(0) is used.
        request = arguments!!.getParcelable<HSRankQuoteRequest>("request") ?: HSRankQuoteRequest(0)

        // position indexes tabNames, so it must lie in 0..5; position 2, for example, labels the
        // column with the third entry.
        view!!.findViewById<TextView>(R.id.tv_percent_tip)?.text = tabNames[arguments!!.getInt("position", 0)]

        adapter = QuoteHsRankAdapter(request).apply {
            // A tap converts the tapped quote and all rows now in the adapter to Stock objects and
            // opens the detail page with both.
            clickListener = { hsQuote ->
                val currentStock = rankQuoteToStock(hsQuote)
                val currentStockList =
                    adapter?.data?.let { if (it.isEmpty()) null else it }
                        ?.let { from -> rankQuotesToStocks(from) }

                // The detail page is only opened while the list holds data
                if (currentStockList != null) {
                    startActivity(
                        QuotationDetailActivity.buildStockListIntent(
                            context,
                            currentStock,
                            currentStockList as ArrayList<Stock>,
                            "hushen_hot_list"
                        )
                    )
                }
            }
        }

        view!!.findViewById<FixedRecycleView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@HSQuoteListRankFragment.context!!)
            adapter = this@HSQuoteListRankFragment.adapter
        }
    }

    private fun cancelSubscription(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed)
            subscription.unsubscribe()
    }

    override fun onDestroyView() {
        cancelSubscription(subscription)
        super.onDestroyView()
    }

    override fun getLayoutResource(): Int = com.nortevio.silver.R.layout.fragment_quote_list_rank_hs

    fun updateParams(r: HSRankQuoteRequest, rank: Int, sensorTab: String) {
        // The adapter keeps its own reference to the request, so both the adapter and the fragment
        // are pointed at the new one before reloading.
        adapter?.request = r
        request = r
        typeNum = rank
        rankSensorsTab = sensorTab
        // rank indexes tabNames in the same way as the position argument, so it must also be in
        // 0..5.
        view?.findViewById<TextView>(R.id.tv_percent_tip)?.text = tabNames[rank]
        requestData()
    }
}
