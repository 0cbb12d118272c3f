/*
 * Shows the plates related to one stock, passed in as an argument, together with the first
 * constituent of each plate. After the view is created, the plate list is fetched, and each
 * plate's first two constituent codes are written into its comma-joined stocks string. Those codes
 * are then parsed and handed to ProfitCalculator, which streams quotes that arrive as EventBus
 * events and are cached in the adapter. The field stocks is shared by updateStockCodes and
 * onStockEvent, and the loader handle is finished before each reload and on destroy.
 */
package com.soltetec.newstar.module.quote.detail.individual.plate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import com.nortevio.mvp.frameworks.BaseFragment
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockTheme
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.news2.StockEvent as QuoteEvent
import app.ext.orDefault
import presenter.BasePresenter2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.trackEnterSpecificPlatetab
import app.quote.themesToParcelables
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util2.StockUtils
import ui.viewext.setVisibleOrGone

/**
 * 个股 - Tab 相关板块
 */
class RelativePlateFragment : BaseFragment<BasePresenter2<*, *>>() {

    companion object {
        private const val KEY_STOCK_DATA = "key_stock_data"

        /**
         * @param stock 个股信息
         */
        fun newInstance(stock: Stock?): RelativePlateFragment {
            // The stock may be null; loadPlateTop then returns without making a request.
            val fragment = RelativePlateFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_STOCK_DATA, stock)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var stock: Stock? = null
    /**
     * Parsed constituent codes, used to ignore quote events that belong to other stocks.
     */
    private var stocks: List<Stock>? = null
    /**
     * Handle of the running quote subscription, finished before a new one starts.
     */
    var loader: TaskGroup? = null

    private val adapter: RelativePlateAdapter by lazy {
        val adapter = RelativePlateAdapter()
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            when (view.id) {
                // 点击整个板块
                R.id.cl_container_plate -> {
                    // Opens the plate itself as a synthetic Stock whose symbol is the theme id,
                    // and passes the whole current plate list along with it.
                    val stockTheme = quickAdapter.getItem(position) as StockTheme
                    requireActivity().startActivity(
                        QuotationDetailActivity.buildIntentWithList(
                            context,
                            Stock().apply {
                                name = stockTheme.name
                                symbol = stockTheme.id
                                // This market value marks the Stock as a sector rather than a
                                // listed security.
                                market = "AHZSECTOR"
                            },
                            themesToParcelables(adapter.data),
                            "other"
                        )
                    )
                    SensorsBaseEvent.onEvent("click_more_lanrivan_tab")
                    trackEnterSpecificPlatetab(stockTheme.id, stockTheme.name, stockTheme.id, "stock_page_platetab")
                }
                // 点击板块第一只股票
                R.id.cl_container_stock -> {
                    val stockThemeItem = quickAdapter.getItem(position) as StockTheme

                    val stocks = stockThemeItem.stockList
                    // Clicks on a plate with no constituents are ignored.
                    if (stocks.isNullOrEmpty()) return@setOnItemChildClickListener

                    val stockCode = stocks[0]
                    val specStock = adapter.getStock(stockCode)
                    // Nothing opens until a quote for this code has been cached, so the click does
                    // nothing before the first matching event.
                    if (specStock != null) {
                        dismissLoader()
                        // Fills a blank name from the static data before the detail screen
                        // receives the stock.
                        specStock.name = specStock.name.orDefault { specStock.astatic?.name.orEmpty() }
                        activity?.apply {
                            val intent = QuotationDetailActivity.buildStockIntent(activity, specStock)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoader()
    }

    /**
     * Unregisters in onDestroyView to match the registration in onViewCreated, so events stop once
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Restarts the quote subscription on every resume, provided plate data is already loaded.
     */
    override fun onResume() {
        super.onResume()
        updateStockCodes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: QuoteEvent) {
        val quote = event.stock ?: return
        // If updateStockCodes has not yet parsed the codes, they are rebuilt from the adapter rows
        // so early events are not lost.
        if (stocks.isNullOrEmpty()) {
            stocks = adapter.data.run {
                extractStockCodes(this).takeIf { it.isNotEmpty() }
                    ?.run {
                        StockUtils.parseStocks(this)
                    }
            }
        }

        val find = stocks.orEmpty().find {
            StockUtils.isSameValidItem(event, it)
        } ?: return
        // Caches the quote even when the page is hidden; the redraw waits until the page is
        // visible.
        adapter.putStock(quote)
        if (userVisibleHint) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_relative_plate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        parseArguments()

        initView()
    }

    private fun parseArguments() {
        stock = arguments?.getParcelable(KEY_STOCK_DATA)
    }

    private fun initView() {
        val rvPlateList: RecyclerView = requireView().findViewById(R.id.rv_plate_list)
        rvPlateList.adapter = adapter

        // 加载板块榜
        loadPlateTop()
    }

    /**
     * 从每个板块的成分股中提取股票代码，每个板块最多提取2只股票
     */
    private fun extractStockCodes(stockThemes: List<StockTheme>): List<String> {
        // Each plate contributes at most its first two comma-separated entries, e.g.
        // "sh600000,sz000001" yields both codes.
        if (stockThemes.isEmpty()) {
            return mutableListOf<String>()
        }
        return buildList {
            stockThemes.forEach { stockTheme ->
                stockTheme.stocks.split(",")
                    .take(2)
                    .forEach { productCode ->
                        add(productCode)
                    }
            }
        }
    }

    /**
     * 加载板块榜
     */
    private fun loadPlateTop() {
        // Without an argument stock there is nothing to query.
        stock ?: return
        HttpApiFactory.getQuoteSectorApi()
            .getStockPlateTop("${stock?.code}.${stock?.market}".toUpperCase())
            .map {
                // Runs before observeOn, so the string building happens off the main thread.
                fillStockCodes(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<StockTheme>>>() {

                override fun onNext(listSinaResult: Result<List<StockTheme>>) {
                    // A response that arrives but is not a success hides the view, just as a
                    // transport error does.
                    if (listSinaResult.isNewSuccess()) {
                        deliverData(listSinaResult.data)
                    } else {
                        onLoadFailed()
                    }
                }

                override fun error(apiException: ApiResultException?) {
                    super.error(apiException)
                    onLoadFailed()
                    view?.setVisibleOrGone(false)
                }
            })
    }

    /**
     * 填充板块前两只成分股的代码
     */
    private fun fillStockCodes(result: Result<List<StockTheme>>): Result<List<StockTheme>> {
        if (result.isNewSuccess()) {
            result.data?.let { stockThemes ->
                if (stockThemes.isNotEmpty()) {
                    stockThemes.forEach { stockTheme ->
                        stockTheme.stockLists?.let {
                            // With two entries (sh, 600000) and (sz, 000001), index 0 appends
                            // "sh600000,", and index 1 equals size - 1, so it appends "sz000001"
                            // with no comma.
                            it.take(2).forEachIndexed { index, stockThemeStocks ->
                                stockTheme.stocks += "${stockThemeStocks.market}${stockThemeStocks.code}"
                                if (index != stockTheme.stockLists.size - 1) {
                                    stockTheme.stocks += ","
                                }
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * 数据加载完毕
     */
    private fun deliverData(list: List<StockTheme>?) {
        // An empty or null list hides the whole fragment view.
        view?.setVisibleOrGone(!list.isNullOrEmpty())
        list ?: return
        adapter.replaceData(list)
        if (userVisibleHint) {
            adapter.notifyDataSetChanged()
        }
        // Starts quote loading for the newly bound rows; without this call, the stock cells would
        // stay dashed until the next resume.
        updateStockCodes()
    }

    /**
     * 更新证券代码
     */
    private fun updateStockCodes() {
        // Skipped while the fragment is not visible; onResume retries.
        if (!isVisible) return
        val data = adapter.data ?: return
        if (data.isEmpty()) return
        data
            .run {
                extractStockCodes(this).takeIf { it.isNotEmpty() }
                    ?.run {
                        // Finishes the previous subscription first so that two loaders never run
                        // at once.
                        dismissLoader()
                        // The parsed list is also stored in stocks so that onStockEvent can filter
                        // incoming quotes against it.
                        loader = ProfitCalculator.loadProfitAndPrice(StockUtils.parseStocks(this).also { stocks = it })
                    }
            }
    }

    private fun dismissLoader() {
        loader?.finishAll()
    }

    /**
     * 加载失败
     */
    private fun onLoadFailed() {
        view?.setVisibleOrGone(false)
    }

}
