/*
 * Shows a list of stocks passed in through the fragment arguments, sorted by the column header the
 * user taps and optionally narrowed by tag names that arrive over EventBus. onCreate builds the
 * sort configs and picks the active one, and initViews wires the headers and adapter and loads the
 * argument list. Every change then goes through refreshList, which filters stockList, sorts it by
 * currentConfig and hands the result to showStockList. Header taps post EnabledFlag(true), which
 * comes back through onRefreshEvent to re-sort. Both event handlers only receive while the
 * fragment is visible.
 */
package com.soltetec.newstar.module.setctor.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.sina.ggt.httpprovider.data.ElementStock
import eventbus.EventBusHelper
import app.model.names.StringSetHolder
import kotlinx.android.synthetic.main.fragment_sector_stock_pool.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import presenter.BasePresenter2
import app.data.EnabledFlag
import rx.Observable

class RenriNexFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    /**
     * Full unfiltered list; only loadStockList replaces it, and every refresh starts from it.
     */
    private val stockList = mutableListOf<ElementStock>()
    /**
     * Null or empty means no tag filtering.
     */
    private var filterSet: HashSet<String>? = null
    lateinit var adapter: RenriNexAdapter
    private lateinit var headerViews: List<TextView>

    /**
     * Entry i belongs to headerViews[i], so both must keep the same order and size (five).
     */
    private lateinit var configs: Array<RankSortConfig>
    private lateinit var currentConfig: RankSortConfig
    /**
     * Scratch copy reused and cleared on each filter pass.
     */
    private val filteredList = mutableListOf<ElementStock>()

    override fun getLayoutResource(): Int {
        return R.layout.fragment_sector_stock_pool
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configs = arrayOf(
                RankSortConfig("成分股", false),
                RankSortConfig("最新价", true, "last_price", position = 1),
                RankSortConfig("涨跌幅", true, "up_down_val", SortOrder.DES, position = 1),
                RankSortConfig("资金流向", true, "flow_val", position = 1),
                RankSortConfig("流通市值", true, "cir_val", position = 1)
        )

        // When a sortConfig argument is present, each enabled config with the same sortKey takes
        // its sortType and the rest go to DEFAULT. The active config is then the first enabled one
        // with a non-DEFAULT order; first throws if there is none.
        if (configs.any { it.isEnabled }) {
            if (arguments?.containsKey("sortConfig") == true && arguments?.getParcelable<RankSortConfig>("sortConfig") != null) {
                // Read first so its sortKey can be matched below; it is replaced by the entry from
                // configs on the next step.
                currentConfig = arguments?.getParcelable<RankSortConfig>("sortConfig") ?: RankSortConfig()
                configs.filter { it.isEnabled }.forEach { config ->
                    val sortType = if (config.sortKey == currentConfig.sortKey) {
                        currentConfig.sortType
                    } else {
                        SortOrder.DEFAULT
                    }
                    config.sortType = sortType
                }
            }
            currentConfig = configs.first { it.isEnabled && it.sortType != SortOrder.DEFAULT }
        } else {
            currentConfig = configs.first { it.sortType != SortOrder.DEFAULT }
        }
    }

    @Subscribe
    fun onFilterRefreshEvent(event: StringSetHolder) {
        filterSet = event.names
        refreshList()
    }

    @Subscribe
    fun onRefreshEvent(event: EnabledFlag) {
        // Header taps post true, so each tap re-sorts the current list.
        if (event.enabled) refreshList()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Events posted while hidden are not received, so a filter change made then is not
        // applied.
        EventBusHelper.unregister(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBusHelper.register(this)
        adapter.postScrollOffset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        // Requires the fragment to be attached, or context!! throws.
        refresh_layout.setRefreshHeader(HeaderRefreshView(context!!))
        refresh_layout.setEnableLoadMore(false)

        headerViews = listOf(
                tv_name,
                tv_price,
                tv_percent,
                tv_flow_money,
                tv_flow_market_value
        )

        // Indexes headerViews by config position, so a sixth config would overflow the five
        // headers.
        configs.forEachIndexed { index, rankSortConfig ->
            headerViews[index].text = rankSortConfig.name
            headerViews[index].visibility = View.VISIBLE
            headerViews[index].setOnClickListener {
                if (rankSortConfig.isEnabled) {
                    // Only the tapped column keeps an order; the others are reset, matched by
                    // name, so that just one column shows a direction.
                    rankSortConfig.cycleSortOrder()
                    configs.filter { it.name != rankSortConfig.name }.forEach { it.resetSort() }
                    updateHeaderIcons()
                    currentConfig = rankSortConfig
                    EventBus.getDefault().post(EnabledFlag(true))
                }
            }
        }
        updateHeaderIcons()
        // adapter is lateinit and set here, so loadStockList or onUserVisible before the view
        // exists would throw.
        adapter = RenriNexAdapter()
        adapter.setEnableLoadMore(false)
        recycler_view.adapter = adapter
        // The footer is added only when the initial list is not empty.
        val footer = layoutInflater.inflate(R.layout.focus_footer_view_no_line, null, false)
        adapter.bindScrollView(scroll_view)
        if (arguments?.containsKey("STOCK_LIST") == true) {
            val list = arguments?.getParcelableArrayList<ElementStock>("STOCK_LIST") ?: emptyList()
            if (!list.isNullOrEmpty()) {
                loadStockList(list)
                adapter.addFooterView(footer)
            }
        }
    }

    fun loadStockList(list: List<ElementStock>?) {
        if (!list.isNullOrEmpty()) {
            progress_content.showContent()
            stockList.clear()
            stockList.addAll(list)
            refreshList()
        } else {
            progress_content.showEmpty()
        }
    }

    private fun List<ElementStock>.sortByCurrentConfig(): Observable<List<ElementStock>> {
        // Captured at call time, so a later tap does not change a sort already built.
        val sortType = currentConfig.sortType
        val sortKey = currentConfig.sortKey

        // Only ASC sorts ascending; DES and DEFAULT both sort descending. Any key other than the
        // three listed, including up_down_val, sorts by getUpDown().
        return Observable.just(this).map { list ->
            if (sortType == SortOrder.ASC) {
                list.sortedBy {
                    when (sortKey) {
                        "last_price" -> it.last_price
                        "flow_val" -> it.flow_val
                        "cir_val" -> it.cir_val
                        else -> it.getUpDown()
                    }
                }
            } else {
                list.sortedByDescending {
                    when (sortKey) {
                        "last_price" -> it.last_price
                        "flow_val" -> it.flow_val
                        "cir_val" -> it.cir_val
                        else -> it.getUpDown()
                    }
                }
            }
        }
    }

    fun refreshList() {
        // With no scheduler this runs synchronously on the calling thread.
        stockList.filterStocks()
                .flatMap { it.sortByCurrentConfig() }
                .subscribe {
                    showStockList(it)
                }
    }

    // Keeps only stocks having a tag whose first four characters are in the filter set
    private fun MutableList<ElementStock>.filterStocks(): Observable<List<ElementStock>> {
        return Observable.just(this)
                .flatMap {
                    // With no filter the original list is passed through untouched.
                    return@flatMap if (filterSet != null && filterSet!!.isNotEmpty()) {
                        filteredList.clear()
                        filteredList.addAll(it)
                        // toList gathers the matches into one list and emits an empty list when
                        // nothing matches, which shows the empty state.
                        return@flatMap Observable.from(filteredList).filter { data ->
                            if (data.tags != null && data.tags!!.isNotEmpty()) {
                                data.tags!!.forEach {
                                    // Tag names shorter than four characters are looked up whole;
                                    // for a tag named "ABCDEF" only "ABCD" is looked up in the
                                    // filter set.
                                    if (filterSet!!.contains(it.name.take(4))) {
                                        return@filter true
                                    }
                                }
                            }
                            return@filter false
                        }.toList()
                    } else {
                        Observable.just(this)
                    }
                }
    }

    private fun updateHeaderIcons() {
        // Disabled columns are skipped and keep whatever icon they had.
        headerViews.forEachIndexed { index, textView ->
            if (configs[index].isEnabled) {
                val iconId = when(configs[index].sortType){
                    SortOrder.DEFAULT -> {R.mipmap.ic_sort_default}
                    SortOrder.ASC -> {R.mipmap.ic_sort_ascending}
                    SortOrder.DES -> {R.mipmap.ic_sort_descending}
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0)
            }
        }
    }

    private fun showStockList(list: List<ElementStock>?) {
        // On an empty result the adapter keeps its old data and only the empty view is shown.
        if (!list.isNullOrEmpty()) {
            progress_content.showContent()
            adapter.setNewData(list)
            adapter.notifyDataSetChanged()
        } else {
            progress_content.showEmpty()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Only STOCK_LIST is set here, so onCreate keeps the sort orders the configs were built
         * with.
         */
        fun newInstance(data:List<ElementStock>): RenriNexFragment {
            return RenriNexFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList, so any List type may be passed.
                    putParcelableArrayList("STOCK_LIST", ArrayList(data))
                }
            }
        }
    }
}
