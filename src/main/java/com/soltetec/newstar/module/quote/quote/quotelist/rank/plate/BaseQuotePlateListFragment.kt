/*
 * Abstract base for a ranked plate list whose subclasses supply the data source and the row
 * adapter. onCreate reads the arguments, gets the sort configs from the data source and picks the
 * active one. onViewCreated then wires the header tabs, pull-to-refresh and paging, and loads the
 * first page. Tab clicks and pull-to-refresh post an EnabledFlag event; while the fragment is
 * visible and registered, that event resets the active config's offset and reloads. Each load
 * cancels the previous request, and a first page of five or more rows loses its three
 * highest-percent rows to the hot-stock header.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank.plate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.ApiResultException
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.soltetec.newstar.module.quote.quote.quotelist.rank.TopWelmeVanFragment
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import app.data.EnabledFlag
import kotlinx.android.synthetic.main.fragment_quote_plate_list.*
import loadmore.LoadMoreView2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import presenter.BasePresenter2
import quotes.SimpleQuote
import app.quote.rank.BaseRankDataSource
import rx.Subscription
import schedulers.RxSchedulers
import subscriber.ApiSubscriber

/**
 * 板块列表-基础
 * 1.股票列表页，头部tab的显隐性依照可配置
 * 2.点击切换tab,修改当前展示的tab
 */
abstract class BaseQuotePlateListFragment<T, K> : NBLazyFragment<BasePresenter2<*, *>>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    lateinit var headerViews: List<TextView>
    lateinit var rankModel: BaseRankDataSource<T, K>
    lateinit var adapter: BaseQuickAdapter<K, BaseViewHolder>

    /**
     * Holds the in-flight fetch so that a newer load or onDestroyView can cancel it, and only the
     * latest response reaches the views.
     */
    private var subscription: Subscription? = null
    protected var rankPage: T? = null
    /**
     * Sort configs from the data source, matched by index to the header views; after onCreate,
     * currentConfig is one of these same objects, so offset changes made through it stay in this
     * array.
     */
    private lateinit var configs: Array<RankSortConfig>

    /**
     * 当前正在显示的列表排序对应的config
     */
    private lateinit var currentConfig: RankSortConfig
    private var topWelmeVanFragment: TopWelmeVanFragment? = null

    protected var extra: String = ""  // 扩展字段，随列表请求传给数据源
    /**
     * These defaults match the fallbacks used in onCreate when an argument is missing.
     */
    var source: String = "other"
    var bkSource: String = ""
    var bkType: String = ""
    var title = ""
    var itemIconShow = true

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote_plate_list
    }

    /**
     * 列表和切换tab交互
     */
    open fun initViews() {
        addTopWelmeVanFragment()
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {

            }

            override fun onErrorClick() {
                // Reloads with the progress view shown, using the current config and its current
                // position.
                loadData(forceRefresh = true)
            }
        })
        refresh_layout.setRefreshHeader(RefreshLottieHeader(context!!, "BaseQuotePlateListFragment"))
        refresh_layout.setEnableLoadMore(false)
        // Posts the event instead of calling onRefresh directly, so every registered EnabledFlag
        // subscriber reloads, including this fragment while it is visible.
        refresh_layout.setOnRefreshListener { EventBus.getDefault().post(EnabledFlag(true)) }
        // 这里是列表和tab的交互，点击列表tab
        // 初始化-列表头部的tab交互，包含顺序的定义
        headerViews = listOf<TextView>(tv_name, tv_price, tv_percent, tv_diff).take(configs.size)
        var pos = 0
        for (config in configs) {
            headerViews[pos++].apply {
                text = config.name
                visibility = View.VISIBLE
                setOnClickListener {
                    if (config.isEnabled) {
                        config.cycleSortOrderAlt()
                        // Only the tapped tab keeps a non-default order; the others are matched by
                        // name, so config names must be unique for this reset to work.
                        configs.filterNot { it.name == config.name }.forEach { it.resetSort() }
                        updateSortIcons()
                        currentConfig = config
                        EventBus.getDefault().post(EnabledFlag(true))
                    }
                }
            }
        }
        updateSortIcons()
        adapter = createAdapter(itemIconShow)
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        // Paging requests come back to this fragment through onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycler_view)
        recycler_view.layoutManager = LinearLayoutManager(activity!!)
        recycler_view.adapter = adapter

    }

    private fun addTopWelmeVanFragment() {
        topWelmeVanFragment = TopWelmeVanFragment()
        // The header stays hidden until a first page with at least five rows arrives.
        childFragmentManager.beginTransaction().replace(R.id.fl_top_hot_stock_container, topWelmeVanFragment!!).commitAllowingStateLoss()
        topWelmeVanFragment?.hide()
    }

    private fun updateSortIcons() {
        headerViews.forEachIndexed { i, v ->
            if (configs[i].isEnabled) {
                val icon = when (configs[i].sortType) {
                    SortOrder.DEFAULT -> R.mipmap.ic_sort_default
                    SortOrder.ASC -> R.mipmap.ic_sort_ascending
                    SortOrder.DES -> R.mipmap.ic_sort_descending
                }
                v.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }
        }
    }

    @Subscribe
    fun onRefreshEvent(flag: EnabledFlag) {
        if (flag.enabled) {
            onRefresh()
        }
    }

    fun onRefresh() {
        // Resetting the position makes the next response count as a first page in loadData.
        currentConfig.resetPosition()
        loadData()
        // The spinner stops at once rather than when the data arrives; progress after that comes
        // from progress_content and the adapter.
        refresh_layout.finishRefresh()
    }

    override fun onLoadMoreRequested() {
        // Next offset = default offset + adapter rows + 3; the 3 are the top rows moved into the
        // hot-stock header instead of the list. Example: offset 0 with 17 rows in the adapter
        // gives 20.
        currentConfig.position = currentConfig.defaultPosition + (adapter.data.size + 3)
        loadData()
    }


    override fun onUserVisible() {
        super.onUserVisible()
        // Registration must stay paired with the unregister in onUserInvisible, since EventBus
        // rejects a second register of the same subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Safe-call, because the synthetic view can be null when the fragment becomes invisible
        // without a view.
        refresh_layout?.finishRefresh()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadData(forceRefresh = true)
    }

    override fun onDestroyView() {
        unsubscribeQuietly(subscription)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // rankPage is required; the !! at the next use fails if the "rankPage" argument is
            // absent.
            rankPage = it.getSerializable("rankPage") as T
            extra = it.getString("extra", "")
            source = it.getString("source", "other")
            title = it.getString("title", "")
            bkSource = it.getString("bkSource", "")
            bkType = it.getString("bkType", "")
            itemIconShow = it.getBoolean("item_icon_show", true)
        }
        rankModel = createRankModel()
        configs = rankModel.getSortConfigs(rankPage!!)
        // 存在可排序项时，若传入了排序配置，先按其同步各项的排序方式，再取排序激活项
        val isIndicatorEnable = configs.any { it.isEnabled }
        if (isIndicatorEnable) {
            // A passed sortConfig is matched by sortKey. For example, if it carries sortKey
            // "percent" with ASC, the enabled config with that key becomes ASC and every other
            // enabled config becomes DEFAULT.
            if (arguments!!.containsKey("sortConfig") && arguments!!.getParcelable<RankSortConfig>("sortConfig") != null) {
                currentConfig = arguments!!.getParcelable("sortConfig") ?: RankSortConfig()
                configs.filter { it.isEnabled }.forEach {
                    it.sortType = if (it.sortKey == currentConfig.sortKey) {
                        currentConfig.sortType
                    } else {
                        SortOrder.DEFAULT
                    }
                }
            }
            // first throws when nothing matches, so at least one config must end up with a
            // non-default order. The passed object itself is never kept; the chosen entry from
            // configs replaces it.
            currentConfig = configs.first { it.isEnabled && it.sortType != SortOrder.DEFAULT }
        } else {
            currentConfig = configs.first { it.sortType != SortOrder.DEFAULT }
        }
    }

    /**
     * The default argument reads currentConfig at call time. The subscriber captures that config,
     * so a response is judged by the position the request was made with.
     */
    private fun loadData(config: RankSortConfig = currentConfig, forceRefresh: Boolean = false) {
        if (forceRefresh) {
            progress_content.showProgress()
        }
        unsubscribeQuietly(subscription)
        subscription = rankModel
            .fetchRankPage(rankPage!!, config.sortKey, config.sortType, config.position, config.pageSize, extra)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<List<K>>() {
                override fun onApiError(ignore: ApiResultException?) {
                    super.onApiError(ignore)
                    // Position equal to defaultPosition marks a first-page request, which fails to
                    // the full error view. A later page only marks the load-more footer as failed.
                    if (config.position == config.defaultPosition) {
                        progress_content.showError()
                    } else {
                        adapter.loadMoreFail()
                    }
                }

                override fun onNext(result: List<K>) {
                    progress_content.showContent()
                    if (config.position == config.defaultPosition) {
                        recycler_view.scrollToPosition(0)
                        handleListData(result)
                        // A short page ends paging. For example, with pageSize 20, a reply of 12
                        // rows calls loadMoreEnd, and a reply of 20 allows another request.
                        if (result.size < config.pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    } else {
                        adapter.addData(result)
                        if (result.size < config.pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    }


                }
            })
    }

    abstract fun createRankModel(): BaseRankDataSource<T, K>
    abstract fun createAdapter(itemIconShow: Boolean): BaseQuickAdapter<K, BaseViewHolder>

    private fun handleListData(result: List<K>?) {
        // With fewer than five rows, all of them go to the list and the header is hidden. With 20
        // rows, 17 go to the list and 3 go to the header.
        if (result.isNullOrEmpty() || result.count() < 5) {
            adapter.setNewData(result)
            topWelmeVanFragment?.hide()
        } else {
            // 按涨跌幅从高到低排序，前三名交给顶部热门股展示
            val sortedResult = result.sortedWith(Comparator { o1, o2 ->
                return@Comparator compareByValue(o2 as SimpleQuote, o1 as SimpleQuote)
            })
            val sortedResultTop3 = sortedResult.subList(0, 3)

            val sortResult = ArrayList<K>()
            for (k in result) {
                // Removal uses equals, so any row equal to one of the top three is also left out
                // of the list.
                val isDuplicate = sortedResultTop3.contains(k)
                if (isDuplicate.not()) {
                    sortResult.add(k)
                }
            }

            adapter.setNewData(sortResult)
            // The header receives the whole sorted list, not only the three rows removed from the
            // list.
            topWelmeVanFragment?.setQuoteList(sortedResult as List<SimpleQuote>)
            topWelmeVanFragment?.show()
        }
    }

    fun compareByValue(o1: SimpleQuote, o2: SimpleQuote): Int {
        // Returns the sign of the difference. For example, 2.5 against 1.0 gives 1. Equal values,
        // or a NaN percent, give 0.
        return if (o1.percent - o2.percent > 0.0) {
            1
        } else if (o1.percent - o2.percent < 0.0) {
            -1
        } else {
            0
        }
    }

    private fun unsubscribeQuietly(subscription: Subscription?) {
        // Skips a null subscription or one already unsubscribed, so calling this twice is
        // harmless.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }
}
