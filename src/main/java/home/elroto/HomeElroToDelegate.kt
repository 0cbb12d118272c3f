/*
 * Shows a home-screen card listing up to three strategy picks, each paired with its recommended
 * stock, fetched from the quote API. initView builds the adapter with three placeholder rows and
 * wires the click handlers, then onViewCreated registers for permission events and calls loadData.
 * loadData maps each response entry to an ElroToV2 and pushStocks hands the first three to the
 * adapter. Every click checks special-gold-stock access. With access it opens stock or strategy
 * details or toggles the watchlist; without it, it opens the special gold stock entry for that
 * strategy code.
 */
package home.elroto

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.home.adapter.ElroToAdapter
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.select.special.ElroToActivity
import com.soltetec.newstar.module.quote.select.special.StrategyDetailActivity
import com.soltetec.newstar.module.quote.select.special.unauthorized.SpecialNotStockActivity
import com.soltetec.newstar.module.quote.select.special.unauthorized.SpecialStrategy
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.widget.CommonTitleView
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecordStockBean
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ElroToV2
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.data.UserPermissionChangedEvent
import app.ext.NumberUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import ui.lifecycle.BaseFragment2
import subscriber.ApiSubscriber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.permission.StockCategory
import app.presenter.HeadlessPresenter
import app.quote.openStockDetail
import app.util.ToastUtil
import app.util2.StockNavigator
import app.util2.StockUtils

class HomeElroToDelegate(val activity: FragmentActivity) : BaseFragment2<HeadlessPresenter<*, *>>() {

    private lateinit var stockAdapter: ElroToAdapter
    private lateinit var stockRecycleView: RecyclerView
    private lateinit var tvIndicator: TextView
    private lateinit var elroToPool: List<ElroToV2>
    /**
     * Holds the one in-flight list request, so a reload can cancel it and onDestroy can release
     * it.
     */
    private var subscription: rx.Subscription? = null
    /**
     * Feeds the page indicator; it starts at 1, so the indicator reads "1/3".
     */
    private var currentPage = 1

    private fun initView() {
        // The title opens the full strategy list for users with access and the unauthorized page
        // otherwise, both for the ZTXF strategy code.
        contentView.findViewById<View>(R.id.tv_title_special).setDebouncedClick {
            SensorsBaseEvent.onEvent("click_selectmore")
            if (StockNavigator.hasDiagnosisAccess(activity, StockCategory.SPECIAL_GOLD_STOCK)) {
                activity.startActivity(ElroToActivity.createIntent(activity, SpecialStrategy.ZTXF.code))
            } else {
                activity.startActivity(SpecialNotStockActivity.createIntent(activity, SpecialStrategy.ZTXF.code, false))
            }
        }
        stockAdapter = ElroToAdapter()

        stockAdapter.run {
            // Three empty rows with the loading flag set keep the card's height steady until
            // loadData replaces them.
            setNewDataWithLoading(createPlaceholders().toMutableList(), true)
            setOnItemClickListener { adapter, _, position ->
                val stock = adapter.data[position] as ElroToV2
                if (StockNavigator.hasDiagnosisAccess(activity, StockCategory.SPECIAL_GOLD_STOCK)) {
                    // Rows without a recommended stock ignore the click, because there is no
                    // symbol to open.
                    if (stock.recordStock == null) return@setOnItemClickListener
                    trackClick("Share Details")
                    val s = Stock().apply {
                        symbol = stock.recordStock?.inst
                        name = stock.recordStock?.name
                        market = stock.recordStock?.market
                    }
                    openStockDetail(s, emptyList(), activity, "other")
                } else {
                    trackClick("wechat")
                    if (!TextUtils.isEmpty(stock.code)) {
                        // Maps the strategy code to the source label passed on when opening the
                        // special gold stock; unknown codes become "other".
                        val openla = when (stock.code) {
                            ElroToActivity.SpecialCategory.TYPE_WPQN.value -> {
                                "weipanqingniu_list"
                            }
                            ElroToActivity.SpecialCategory.TYPE_ZTXF.value -> {
                                "zhangtingxianfeng_list"
                            }
                            ElroToActivity.SpecialCategory.TYPE_BDDJ.value -> {
                                "boduandianjing_list"
                            }
                            else -> {
                                "other"
                            }
                        }
                        // The cast requires the host activity to be an NBBaseActivity and throws
                        // otherwise.
                        StockNavigator.openSpecialGoldStock(activity as NBBaseActivity<*>, openla, stock.code)
                    } else {
                        // An empty strategy code cannot be opened, so a toast is shown instead.
                        ToastUtil.showToast("未获取到策略信息")
                    }
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val stock = adapter.data[position] as ElroToV2

                // The strategy-title analytics event fires on every tap of v_top, before and
                // regardless of the access check.
                when (view.id) {
                    R.id.v_top -> {
                        SensorsBaseEvent.onEvent("click_celueming", "title", stock.code?.uppercase())
                    }
                }

                if (StockNavigator.hasDiagnosisAccess(activity, StockCategory.SPECIAL_GOLD_STOCK)) {
                    if (stock.recordStock == null) return@setOnItemChildClickListener
                    if (view.id == R.id.v_top) {
                        // A null strategy code is passed as an empty string.
                        StrategyDetailActivity.start(activity, stock.code ?: "", "other")
                    } else if (view.id == R.id.iv_add_optional) {
                        val record = stock.recordStock
                        // Builds a Stock from the record; the exchange is then set to SHA or SZA
                        // when StockUtils recognizes a Shanghai or Shenzhen stock, before
                        // marketCode is used for the group lookup.
                        val mStock = Stock().apply {
                            market = record?.market
                            name = record?.name
                            symbol = record?.inst
                        }
                        if (StockUtils.isShStock(mStock)) {
                            mStock.exchange = "SHA"
                        }
                        if (StockUtils.isSzStock(mStock)) {
                            mStock.exchange = "SZA"
                        }
                        // Toggles the watchlist: the stock is removed if its market code is
                        // already in a group and added otherwise.
                        if (OptionalManager.isCodeInGroups(mStock.marketCode)) {
                            OptionalManager.removeStock(mStock)
                        } else {
                            OptionalManager.addStockChecked(activity, mStock)
                        }
                        // Rebinding every row lets the add button show the new watchlist state.
                        this.notifyDataSetChanged()
                    }
                } else {
                    // Without access, any child view opens the special gold stock entry with the
                    // source label "other".
                    trackClick("wechat")
                    if (!TextUtils.isEmpty(stock.code)) {
                        StockNavigator.openSpecialGoldStock(activity as NBBaseActivity<*>, "other", stock.code)
                    } else {
                        ToastUtil.showToast("未获取到策略信息")
                    }
                }
            }
            // Replaces the list again with three fresh placeholders through setNewData, which is
            // called without the loading flag.
            setNewData(createPlaceholders())
        }

        stockRecycleView = contentView.findViewById<RecyclerView>(R.id.rv_stock)
        tvIndicator = contentView.findViewById<TextView>(R.id.tv_indicator)

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        stockRecycleView.layoutManager = layoutManager
        stockRecycleView.adapter = stockAdapter
        updateIndicator()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        loadData()
    }

    /**
     * Rebinds every row after a permission change, so rows redraw under the new access state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnUserPermissionEvent(event: UserPermissionChangedEvent) {
        stockAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.delegate_home_special_stock, container, false)
    }

    private fun updateIndicator() {
        // Draws the page number in blue followed by a grey "/3"; with currentPage = 1 the text
        // reads "1/3".
        val text = "<font size=\"12\" color=\"#007AFF\">$currentPage</font><font size=\"12\" color=\"#9DA1A9\">/3</font>"
        tvIndicator.text = Html.fromHtml(text)
    }

    fun loadData() {
        // Cancels any earlier request so that only the latest response reaches the adapter.
        subscription?.unsubscribe()
        subscription = HttpApiFactory.getHQNewApi().getSpecialListData()
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<MutableList<SpecialStockInfo>>>() {
                override fun onNext(dataResult: Result<MutableList<SpecialStockInfo>>) {
                    val elroToInfoList = dataResult.data
                    // A null or empty result hides the whole card rather than leaving the
                    // placeholders on screen.
                    if (elroToInfoList.isNullOrEmpty()) {
                        contentView.setGone()
                        return
                    }

                    // Shows the card and the real title, and hides the loading title.
                    contentView.setVisible()
                    val title = contentView.findViewById<CommonTitleView>(com.soltetec.newstar.R.id.tv_title_special)
                    title.setVisible()
                    contentView.findViewById<TextView>(com.soltetec.newstar.R.id.tv_title_special_loading).setGone()

                    // Each strategy keeps only the first stock of its list as its recommendation.
                    // When that list is empty, recordStock is null and its clicks are ignored.
                    // Labels with a null name are dropped.
                    val list = elroToInfoList
                        .map { elroToInfo ->
                            val recommand = elroToInfo.list?.firstOrNull()
                            val strategy = elroToInfo.code
                            val strategyName = elroToInfo.name
                            ElroToV2(
                                strategy,
                                strategyName,
                                recordStock = recommand?.let { RecordStockBean(market = it.market, inst = it.symbol, name = it.name) },
                                recordTime = NumberUtils.parseLong(recommand?.inTime),
                                recordChangeRatio = recommand?.maxChangeRate,
                                labels = elroToInfo.labels?.mapNotNull { it.name }
                            )
                        }
                    // elroToPool is assigned only after a non-empty response, so reading it before
                    // then throws.
                    elroToPool = list

                    pushStocks(elroToPool)
                }
            })
    }

    /**
     * Returns three ElroToV2 rows built from empty strings and 0, used as loading placeholders.
     */
    private fun createPlaceholders(): List<ElroToV2> {
        val placeholders = ArrayList<ElroToV2>()
        for (i in 0 until 3) {
            placeholders.add(
                ElroToV2(
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    0
                )
            )
        }
        return placeholders
    }

    /**
     * 取前三条更新到列表
     */
    private fun pushStocks(beforeItems: List<ElroToV2>) {
        // Keeps at most the first three strategies and clears the loading flag; five strategies
        // would show as three rows, and two as two.
        stockAdapter.setNewDataWithLoading(beforeItems.take(3).toMutableList(), false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending request and the event subscription so neither calls back into this
        // fragment after it is destroyed.
        subscription?.unsubscribe()
        EventBus.getDefault().unregister(this)
    }

    private fun trackClick(event: String?) {
        // Sends the "click_xuangu" analytics event with the given label as its event_url.
        SensorsBaseEvent.onEvent("click_xuangu", "event_url", event)
    }
}
