/*
 * Shows one ranking page as a paged list under up to four sortable header columns, with rows
 * fetched from a data source that the subclass supplies. onCreate reads the arguments and settles
 * which sort config is active, and onViewCreated builds the header and adapter, then loads the
 * first page. Every load goes through loadData with the active config's key, order and position.
 * It replaces the list at the default position and appends otherwise. Header clicks and
 * pull-to-refresh post an EnabledFlag on EventBus, which this fragment receives only between
 * onUserVisible and onUserInvisible; it answers by reloading from the first page.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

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
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import app.quote.rank.BaseRankDataSource
import app.data.EnabledFlag
import kotlinx.android.synthetic.main.fragment_quote_rank.*
import presenter.BasePresenter2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
import loadmore.LoadMoreView2

/**
 * 排行基类fragment，不依赖mvp，但是继承至NBLazyFragment
 */
abstract class BaseZenriMexFragment<T, K> : NBLazyFragment<BasePresenter2<*, *>>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in onCreate by createRankModel, and must exist before any loadData call.
     */
    private lateinit var rankModel: BaseRankDataSource<T, K>
    lateinit var adapter: BaseQuickAdapter<K, BaseViewHolder>
    /**
     * The in-flight page request, replaced on each load so that only the latest response updates
     * the list.
     */
    private var subscription: Subscription? = null

    //排行页面类型
    protected var rankPage: T? = null
    //指标列表。排序的数据的当前状态
    private lateinit var configs: Array<RankSortConfig>
    /**
     * Supplies the sort key, order and paging position to loadData. A header click swaps it for
     * the tapped column's config.
     */
    private lateinit var currentConfig: RankSortConfig//当前显示的配置
    protected var extra: String = ""//子類排行需要额外参数的时候使用
    private lateinit var headerViews: List<TextView>
    protected var source: String = "other"//来源
    protected var bkType: String = ""
    protected var title: String = ""
    protected var bkSource: String = ""
    private var itemIconShow: Boolean = true

    override fun getLayoutResource() = R.layout.fragment_quote_rank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, so a fragment created without them fails here.
        val args = arguments!!
        @Suppress("UNCHECKED_CAST")
        rankPage = args.getSerializable("rankPage") as T
        extra = args.getString("extra", "")
        source = args.getString("source", "other")
        title = args.getString("title", "")
        bkSource = args.getString("bkSource", "")
        bkType = args.getString("bkType", "")
        itemIconShow = args.getBoolean("item_icon_show", true)
        rankModel = createRankModel()
        configs = rankModel.getSortConfigs(rankPage!!)
        if (configs.any { it.enabled }) {
            // When a sortConfig is passed, the enabled config with the same sortKey takes its
            // order and every other enabled config falls back to DEFAULT. For example, a passed
            // percent/DES leaves only the percent column descending.
            if (args.containsKey("sortConfig") && args.getParcelable<RankSortConfig>("sortConfig") != null) {
                currentConfig = args.getParcelable("sortConfig") ?: RankSortConfig()
                configs.filter { it.enabled }.forEach {
                    it.sortType = if (it.sortKey == currentConfig.sortKey) {
                        currentConfig.sortType
                    } else {
                        SortOrder.DEFAULT
                    }
                }
            }
            // Whatever came from the arguments, the active config ends up as the first enabled
            // column that is not in DEFAULT order. If no enabled config matched the passed key, it
            // is a fresh RankSortConfig.
            currentConfig = configs.firstOrNull { it.enabled && it.sortType != SortOrder.DEFAULT } ?: RankSortConfig()
        } else {
            // With no sortable column, the first config carrying a non-default order is used.
            currentConfig = configs.firstOrNull { it.sortType != SortOrder.DEFAULT } ?: RankSortConfig()
        }
    }

    abstract fun createRankModel(): BaseRankDataSource<T, K>//创建数据源
    abstract fun createAdapter(showIcon: Boolean): BaseQuickAdapter<K, BaseViewHolder>//创建适配器

    override fun onLoadMoreRequested() {
        // Advances the page before loading. If that page fails, onFail steps the position back so
        // a retry asks for the same page.
        currentConfig.position++
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadData(isShowLoading = true)
    }

    fun onRefresh() {
        // finishRefresh runs right after the request starts, so the header closes without waiting
        // for data.
        currentConfig.resetPosition()
        loadData()
        refresh_layout.finishRefresh()
    }

    protected fun loadData(config: RankSortConfig = currentConfig, isShowLoading: Boolean = false) {
        if (isShowLoading) {
            progress_content.showLoading()
        }
        // Cancels any pending request, so a late reply for an older sort or page cannot overwrite
        // this one.
        unsubscribeQuietly(subscription)
        subscription = rankModel.fetchRankPage(
            rankPage!!,
            config.sortKey,
            config.sortType,
            config.position,
            config.pageSize,
            extra
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ApiSubscriber<List<K>>() {
            override fun onFail(apiResultException: ApiResultException?) {
                super.onFail(apiResultException)
                // A failure on the first page shows the full error view, whose click reloads. A
                // failure on a later page only marks load-more as failed.
                if (config.position == config.defaultPosition) {
                    progress_content.showError()
                } else {
                    config.position--
                    adapter.loadMoreFail()
                }
            }

            override fun onNext(results: List<K>) {
                progress_content.showContent()
                // At the default position the list is replaced and scrolled to the top. In both
                // branches a page shorter than pageSize ends load-more; for example, 12 rows with
                // pageSize 20 ends it.
                if (config.position == config.defaultPosition) {
                    recycler_view.scrollToPosition(0)
                    adapter.setNewData(results)
                    if (results.size < config.pageSize) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                } else {
                    adapter.addData(results)
                    if (results.size < config.pageSize) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                }
            }

        })
    }

    protected open fun initViews() {
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            override fun onErrorClick() {
                loadData(isShowLoading = true)
            }

        })
        refresh_layout.setRefreshHeader(RefreshLottieHeader(context!!, "BaseZenriMexFragment"))
        refresh_layout.setEnableLoadMore(false)
        // Pull-to-refresh posts through EventBus instead of calling onRefresh directly, so it
        // reloads only while this fragment is registered.
        refresh_layout.setOnRefreshListener { EventBus.getDefault().post(EnabledFlag(true)) }

        val headerText = listOf(tv_name, tv_price, tv_percent, tv_diff) // header view 的范围
        // Only as many header views as there are configs are shown, and configs map to them by
        // index.
        headerViews = headerText.take(configs.size) // 动态设置 header 的显示
        configs.forEachIndexed { index, config ->
            val view = headerViews[index] // 对应 header
            view.text = config.name
            view.visibility = View.VISIBLE // 动态显示可见 view
            view.setOnClickListener {
                //点击不可排序的header，不做任何操作
                if (!config.enabled) {
                    return@setOnClickListener
                }
                //当前点击的数据的状态切换一次
                config.cycleSortOrder()
                //其他数据的状态改成初始状态
                configs.filter { it.name != config.name }.forEach { it.resetSort() }

                updateSortIcons()
                // The refresh posted next uses this config and resets its position to the first
                // page.
                currentConfig = config
                EventBus.getDefault().post(EnabledFlag(true))
            }
        }
        updateSortIcons()

        adapter = createAdapter(itemIconShow)
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, recycler_view)
        recycler_view.layoutManager = LinearLayoutManager(activity!!)
        recycler_view.adapter = adapter
    }

    /**
     * 更新排序按钮底图
     */
    private fun updateSortIcons() {
        headerViews.forEachIndexed { index, view ->
            // 对应数据
            if (configs[index].enabled) {
                // Only sortable columns get an icon, drawn to the right of the text.
                val iconRes = when (configs[index].sortType) {
                    SortOrder.ASC -> R.mipmap.ic_sort_ascending
                    SortOrder.DES -> R.mipmap.ic_sort_descending
                    SortOrder.DEFAULT -> R.mipmap.ic_sort_default
                }
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
            }
        }
    }

    private fun unsubscribeQuietly(s: Subscription?) {
        if (s != null && !s.isUnsubscribed)
            s.unsubscribe()
    }

    override fun onDestroyView() {
        // Cancels the pending request so its callbacks do not touch the destroyed views.
        unsubscribeQuietly(subscription)
        subscription = null
        super.onDestroyView()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Pairs with the unregister in onUserInvisible; onRefreshEvent fires only in between.
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        refresh_layout?.finishRefresh()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe
    fun onRefreshEvent(event: EnabledFlag) {
        if (event.enabled) {
            onRefresh()
        }
    }

}
