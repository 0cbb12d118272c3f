/*
 * Shows a list of quotes from StockListRepository, choosing the query by the type string and
 * ordering it by sortType. initViews sets up the views and adapter, then either loads once in
 * title mode (first 10 rows) or starts the sort toggle, which loads the full list with a footer.
 * Every load goes through loadData, which cancels the previous subscription so only the latest
 * response updates the views; each result is also posted on EventBus as an ActiveTypeItem. Network
 * and EnabledFlag events trigger reloads only while registerEventBus is in effect, and the pending
 * request is cancelled in onDestroy.
 */
package syderex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import app.data.ActiveTypeItem
import app.data.EnabledFlag
import event.NetworkConnectEvent
import subscriber.ApiSubscriber
import app.presenter.HeadlessPresenter
import app.quote.componentsToStocks
import app.stockdata.StockListRepository
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.soltetec.newstar.module.quote.quote.quotelist.starmarket.adapter.QuoteListKCPercentAdapter
import com.soltetec.newstar.support.widget.CommonTitleView
import com.sina.ggt.sensorsdata.SensorsDataHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import quotes.SimpleQuote
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2

class SydeRexListFragment(val type: String, val showTitle: Boolean = true) :
    BaseFragment2<HeadlessPresenter<*, *>>() {

    private var footerView: View? = null
    /**
     * Must be assigned before the title's right-hand action is tapped, otherwise accessing it
     * throws.
     */
    lateinit var headerClickListener: (String) -> Unit
    private var subscription: Subscription? = null
    private lateinit var progressView: ProgressContent
    private lateinit var recyclerView: RecyclerView
    private lateinit var titleView: CommonTitleView
    private lateinit var tvPercentTip: TextView

    /**
     * Starts at DEFAULT; the first toggleSort call moves it to DES.
     */
    private var sortType = SortOrder.DEFAULT

    @DrawableRes
    private var sortIconRes: Int = 0

    private lateinit var model: StockListRepository
    private lateinit var adapter: QuoteListKCPercentAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because the root is null, the layout_* attributes on the layout's root view are not
        // applied against the container.
        return inflater.inflate(R.layout.delegate_quote_list_kc_concept, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }


    override fun onDestroy() {
        super.onDestroy()
        cancelRequest(subscription)
    }

    private fun createRequest(): Observable<List<SimpleQuote>> {
        // "concept" and any unrecognised type use the concept query; only "percent" uses the
        // sector query.
        return if (type == "concept") {
            model.loadKcConceptStocks(sortType)
        } else if (type == "percent") {
            model.loadSectorStocks(sortType)
        } else {
            model.loadKcConceptStocks(sortType)
        }
    }

    private fun loadData() {
        // Cancelling first keeps a slower earlier response from overwriting a newer one, for
        // example after two quick sort taps.
        cancelRequest(subscription)
        subscription =
            createRequest().observeOn(AndroidSchedulers.mainThread()).subscribe(object : ApiSubscriber<List<SimpleQuote>>() {

                override fun onNext(simpleQuotes: List<SimpleQuote>) {
                    if (simpleQuotes.isNotEmpty()) {
                        //显示标题时只展示前10条
                        if (showTitle) {
                            submitList(simpleQuotes.take(10))
                        } else {
                            // The footer appears only in full-list mode; addFooterView inflates it
                            // once and adds it at most once.
                            addFooterView()
                            submitList(simpleQuotes)
                        }
                        progressView.showContent()
                        // Tells listeners whether this type currently has rows; the empty branch
                        // posts false.
                        EventBus.getDefault().post(ActiveTypeItem(true, type))
                    } else {
                        EventBus.getDefault().post(ActiveTypeItem(false, type))
                        progressView.showEmpty()
                        // Drops any footer left from an earlier non-empty load so it does not sit
                        // below the empty state.
                        removeFooter()
                    }
                }

                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    // The click listener set on progressView in initViews lets the user retry from
                    // this error state.
                    progressView.showError()
                }
            })
    }

    /**
     * The fragment never registers itself, so callers must pair these calls; EventBus throws if
     * the same subscriber is registered twice.
     */
    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    /**
     * 提交list
     */
    fun submitList(simpleQuotes: List<SimpleQuote>) {
        // Replaces the adapter's entire data set instead of appending to it.
        adapter.setNewData(simpleQuotes)
    }

    fun removeFooter() {
        if (footerView != null)
            adapter.removeFooterView(footerView)
    }

    private fun addFooterView() {
        if (footerView == null) {
            footerView =
                LayoutInflater.from(context).inflate(R.layout.focus_footer_view_no_line, null, false)
        }
        // Without this check, every reload would try to add the same footer view again.
        if (adapter.footerLayoutCount == 0) {
            adapter.addFooterView(footerView)
        }
    }

    private fun initViews(view: View) {
        model = StockListRepository()
        progressView = view.findViewById(R.id.progress_content)
        recyclerView = view.findViewById(R.id.recycler_view)
        titleView = view.findViewById(R.id.tv_kc_title)
        tvPercentTip = view.findViewById(R.id.tv_percent_tip)

        progressView.showProgress()
        // Tapping the progress, empty or error container retries the load.
        progressView.setOnClickListener { loadData() }
        titleView.setRightPicMoreAction {
            headerClickListener.invoke(type)
        }
        // Any type other than "concept" gets the second title.
        val title = if (type == "concept") "科创板概念股" else "科创板成分股"
        titleView.setTitle(title)
        adapter = QuoteListKCPercentAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        recyclerView.adapter = adapter
        // Builds a Stock from the tapped row and opens the detail screen with it, together with
        // the whole displayed list converted by componentsToStocks.
        adapter.clickListener = clickListener@{ item, position ->
            val stock = Stock()
            stock.name = item.name
            stock.symbol = item.code
            stock.market = item.market
            stock.exchange = item.exchange

            // When the adapter data is not an ArrayList, the tap does nothing: no screen opens and
            // no event is tracked.
            if (adapter.data !is ArrayList<*>) {
                return@clickListener
            }
            val list = adapter.data as ArrayList<SimpleQuote>
            val result = componentsToStocks(list)
            context?.startActivity(
                QuotationDetailActivity.buildIntentWithList(
                    context,
                    stock, result, "market_kcb"
                )
            )
            // The analytics content depends on type: "percent" gets the component label, and every
            // other type gets the concept label.
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent(if ("percent" == type) "click_kechuangban_component_stocks" else "click_kechuangban_concept_stocks")
                .track()
        }
        // Title mode loads once in DEFAULT order. List mode calls toggleSort, which sets DES and
        // performs the first load itself.
        if (showTitle) {
            titleView.visibility = View.VISIBLE
            loadData()
        } else {
            titleView.visibility = View.GONE
            tvPercentTip.setOnClickListener { toggleSort() }
            toggleSort()
        }
    }

    /**
     * Reloads on the main thread when the network reconnects; events arrive only while the
     * fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: EnabledFlag) {
        loadData()
    }

    /**
     * 切换排序方式
     */
    private fun toggleSort() {
        // The cycle runs DEFAULT→DES→ASC→DES→ASC and so on; once left, DEFAULT is never selected
        // again.
        when (sortType) {
            SortOrder.DEFAULT -> {
                sortType = SortOrder.DES
                sortIconRes = R.mipmap.ic_sort_descending
            }

            SortOrder.DES -> {
                sortType = SortOrder.ASC
                sortIconRes = R.mipmap.ic_sort_ascending
            }

            SortOrder.ASC -> {
                sortType = SortOrder.DES
                sortIconRes = R.mipmap.ic_sort_descending
            }
        }
        // Places the sort icon in the right-hand drawable slot; a resource id of 0 leaves a slot
        // empty.
        tvPercentTip.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortIconRes, 0)
        loadData()
    }

    /**
     * Only unsubscribes; the subscription field keeps pointing at the cancelled instance until
     * loadData replaces it.
     */
    private fun cancelRequest(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }
}
