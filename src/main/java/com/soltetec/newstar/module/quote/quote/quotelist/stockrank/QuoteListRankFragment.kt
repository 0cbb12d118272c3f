/*
 * Shows at most ten ranked quotes for one RankCategory inside a ProgressContent that switches
 * between loading, empty and content states. The host supplies arguments for category, subtitle
 * and sort config, which initViews reads once the view exists, and then pushes rows through
 * updateList. Results flow back through two callbacks: heightChangeListener receives the content
 * height after layouts, and retryListener is fired both by the retry button and by a SettingEvent
 * received while the page is visible. Tapping a row opens the detail screen with the whole shown
 * list and records a tracking event with the row's rank.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.stockrank

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.quote.componentsToStocks
import app.ext.setVisibleWhen
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.QuoteListRankAdapter
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.fragment_quote_list_rank_hs.*
import presenter.BasePresenter2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.SettingEvent
import quotes.SimpleQuote

/**
 * Description：热门指数/中概股/科技股 对应子页面
 */
class QuoteListRankFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    companion object {
        private const val SUB_TITLE_KEY = "sub_title"
        private const val QUOTE_LIST_RANK_SORT_CONFIG = "sort_config"
        private const val QUOTE_LIST_RANK_PAGE_ID = "quote_list_rank_page"
        private const val QUOTE_LIST_RANK_PAGE_POS = "cur_index"
    }

    /**
     * Read from the arguments; a null value makes row taps send an empty source type.
     */
    private var rankPage: RankCategory? = null

    /**
     * Last height sent to heightChangeListener, so identical heights from repeated layouts are not
     * reported again.
     */
    private var lastHeight = 0

    var heightChangeListener: ((Int) -> Unit)? = null

    var retryListener: (() -> Unit)? = null

    private var sortConfig = RankSortConfig("涨幅榜", subTitle = "涨跌幅")

    /**
     * Rows currently shown, kept apart from the adapter so showEmptyState can tell whether
     * anything has been loaded.
     */
    val dataList = mutableListOf<SimpleQuote>()

    /**
     * Built on first use; initViews and updateList both reach it only after the view exists.
     */
    private val adapter: QuoteListRankAdapter by lazy {
        QuoteListRankAdapter().apply {
            // Hands the adapter's whole current list to the detail screen so it can move between
            // the shown stocks, and tracks rank as position plus one, so the top row reports 1.
            clickListener = { quote, position ->
                val stock = Stock().apply {
                    name = quote.name
                    symbol = quote.code
                    market = quote.market
                    exchange = quote.exchange
                }
                val sourceType = when (rankPage) {
                    RankCategory.MAIN -> "market_ganggu"
                    RankCategory.CHINA -> "meigu_zhonggaigu"
                    RankCategory.TECH -> "meigu_kejigu"
                    RankCategory.HZ -> "market_guzhi"
                    RankCategory.ETF -> "market_guzhi"
                    RankCategory.GEM -> "market_ganggu"
                    else -> ""
                }

                // 跳转到股票详情，点击item队列存至详情里
                val dataList = data as? List<SimpleQuote>
                requireContext().startActivity(
                    QuotationDetailActivity.buildIntentWithList(
                        this@QuoteListRankFragment.context,
                        stock,
                        componentsToStocks(dataList),
                        sourceType
                    )
                )

                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("view_specific_ETF_stockindex")
                    .withParam("rank", position + 1)
                    .track()
            }
        }
    }

    private fun notifyHeightChanged() {
        // Returns early when the view is gone and the synthetic lookup yields null.
        val height = progress_content?.height ?: return
        if (height == lastHeight) return
        // lastHeight only advances once a listener is attached, so a listener set later still
        // receives the current height on the next layout.
        if (heightChangeListener != null) {
            heightChangeListener?.invoke(height)
            lastHeight = height
        }
    }

    /**
     * Does nothing once updateList has stored rows.
     */
    fun showEmptyState() {
        if (dataList.isEmpty()) {
            progress_content.showEmpty()
        }
    }

    /**
     * Received while visible (registration follows onUserVisible and onUserInvisible): a settings
     * change asks the board for its lists again, as HSQuoteListRankFragment does; EventBus refuses
     * to register a subscriber without a subscribing method.
     */
    @Subscribe
    fun onRefreshEvent(event: SettingEvent) {
        retryListener?.invoke()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registration follows visibility: becoming visible registers and becoming invisible
     * unregisters, so SettingEvent reaches this page only while it is shown.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote_list_rank_hs
    }

    /**
     * Replaces the shown rows: an empty input shows the empty state and leaves dataList empty;
     * otherwise the header appears and only the first ten entries are kept, so 25 stocks show
     * indices 0 to 9 while 7 stocks show all 7.
     */
    fun updateList(stocks: List<SimpleQuote>) {
        dataList.clear()
        if (stocks.isEmpty()) {
            progress_content.showEmpty()
        } else {
            progress_content.showContent()
            quote_title_bar.setVisibleWhen(true)
            // 只显示top10的数据
            val showList = if (stocks.size > 10) {
                stocks.subList(0, 10)
            } else {
                stocks
            }
            dataList.addAll(showList)
            adapter.setNewData(showList)
        }
    }

    /**
     * Shows the loading state first so the page is not blank before updateList runs, then reads
     * arguments and wires the list.
     */
    private fun initViews() {
        //默认隐藏header
        quote_title_bar.setVisibleWhen(false)
        //初始状态进行加载loading
        progress_content.showLoading()
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                retryListener?.invoke()
            }

            override fun onDataClick() {
            }
        })

        arguments?.let {
            it.getInt(QUOTE_LIST_RANK_PAGE_POS)
            rankPage = it.getSerializable(QUOTE_LIST_RANK_PAGE_ID) as RankCategory?
            tv_percent_tip.text = it.getString(SUB_TITLE_KEY, "")
            // A missing sort config falls back to RankSortConfig defaults, not to the field's
            // initial value.
            sortConfig = it.getParcelable(QUOTE_LIST_RANK_SORT_CONFIG) ?: RankSortConfig()
        }

        // Set after the arguments are read, so the adapter uses the config from the arguments.
        adapter.sortConfig = sortConfig
        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        recycler_view.adapter = adapter
        // Each global layout of the progress container checks its height, and notifyHeightChanged
        // drops values that have not changed.
        progress_content.viewTreeObserver.addOnGlobalLayoutListener {
            notifyHeightChanged()
        }
    }

}
