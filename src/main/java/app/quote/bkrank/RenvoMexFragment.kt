/*
 * A fund-flow card built entirely in code: a CommonTitleView header with a more icon, a row of
 * three equal tabs, and a RecyclerView fed by a FundFlowAdapter. The selected tab index, position,
 * is the one piece of state they share. It picks the plate type that loadData requests and the tab
 * that updateTabs highlights, and it is the second value of both click reports. onCreateView only
 * builds and styles the views, so rows appear only after loadData is called, either from outside
 * or by selectTab when the tab changes.
 */
package app.quote.bkrank

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.ColorUtils
import app.presenter.HeadlessPresenter
import app.util.DensityUtils
import com.hyphenate.im.R as ImR
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RenvoMex
import com.sina.ggt.httpprovider.data.RenvoMexRequest
import com.sina.ggt.httpprovider.data.RenvoMexResult
import com.sina.ggt.httpprovider.data.Result
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.soltetec.newstar.support.widget.CommonTitleView
import fundflow.list.FundFlowAdapter
import fundflow.type.PlateType
import fundflow.type.RankKind
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import subscriber.ApiSubscriber
import ui.lifecycle.BaseFragment2

/**
 * 板块资金流向: the top plates by main net inflow, one tab each for 行业, 概念 and 地区.
 *
 * A tap on a row reports (the plate, the tab position, "fund_flow_item") to the fund-flow click
 * listener, and a tap on the header's more icon reports (null, the tab position, "fund_flow_more");
 * the position is the plate tab (0 industry, 1 concept, 2 region).
 */
class RenvoMexFragment : BaseFragment2<HeadlessPresenter<*, *>>() {

    companion object {
        /**
         * Sent unchanged as the market id of every rank request; only the plate type changes
         * between tabs.
         */
        private const val MARKET_ID = 1000001
        /**
         * Used both as the request's row count and to cut the answer, so at most five rows show
         * even if the server sends more.
         */
        private const val ROW_COUNT = 5
        /**
         * Indexed by position in the same order as TAB_TITLES, so tab i requests PLATE_TYPES[i];
         * for example, position 1 asks for CONCEPT plates.
         */
        private val PLATE_TYPES = arrayOf(PlateType.INDUSTRY, PlateType.CONCEPT, PlateType.AREA)
        private val TAB_TITLES = arrayOf("行业", "概念", "地区")
    }

    /**
     * Null until setFundFlowClickListener is called; taps before that do nothing.
     */
    private var fundFlowClickListener: ((RenvoMex?, Int, String) -> Unit)? = null
    /**
     * Index of the selected tab, 0 to 2, changed only in selectTab.
     */
    private var position = 0
    /**
     * The running rank request, kept so a newer load or onDestroy can cancel it.
     */
    private var subscription: Subscription? = null
    private val tabViews = ArrayList<TextView>()
    private val adapter = FundFlowAdapter(0)

    fun setFundFlowClickListener(listener: (RenvoMex?, Int, String) -> Unit) {
        fundFlowClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val header = CommonTitleView(context)
        header.setTitle("资金流向")
        header.setRightPicMoreShow(true)
        header.setRightPicMoreAction {
            // position is read at tap time, so the report names whichever tab is selected then.
            fundFlowClickListener?.invoke(null, position, "fund_flow_more")
        }
        root.addView(header, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val tabs = LinearLayout(context)
        tabs.orientation = LinearLayout.HORIZONTAL
        val padding = DensityUtils.dp2px(8)
        // Cleared before refilling so a recreated view does not keep the tabs of an earlier one.
        tabViews.clear()
        TAB_TITLES.forEachIndexed { index, title ->
            val tab = TextView(context)
            tab.text = title
            tab.gravity = Gravity.CENTER
            tab.setPadding(0, padding, 0, padding)
            tab.setOnClickListener { selectTab(index) }
            tabViews.add(tab)
            // Width 0 with weight 1 gives the three tabs equal shares of the row.
            tabs.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(tabs, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
        adapter.setItemClickListener(object : FundFlowAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // The qualified name is needed because the callback's own parameter, the row
                // index, shadows the fragment's tab position.
                fundFlowClickListener?.invoke(adapter.getItem(position), this@RenvoMexFragment.position, "fund_flow_item")
            }
        })
        root.addView(recyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        // Styles the tabs for the current position; nothing is loaded here.
        updateTabs()
        return root
    }

    private fun selectTab(index: Int) {
        // Tapping the tab already selected neither clears nor reloads.
        if (index == position) {
            return
        }
        position = index
        updateTabs()
        // The rows of the previous tab are cleared at once, so they never show under the new tab.
        adapter.setData(emptyList())
        loadData()
    }

    private fun updateTabs() {
        tabViews.forEachIndexed { index, tab ->
            val selected = index == position
            tab.setTextColor(ColorUtils.getColor(tab.context, if (selected) ImR.color.color_333333 else ImR.color.color_666666))
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    /**
     * Loads the top rows of the current tab, largest main net inflow first. A newer call cancels the
     * request still running; a failed load keeps the rows shown.
     */
    fun loadData() {
        subscription?.unsubscribe()
        val plateType = PLATE_TYPES[position]
        // plateType is captured here, so onNext fills the rows from the list of the tab that sent
        // this request.
        val request = RenvoMexRequest(plateType.code, MARKET_ID, RankKind.NetMainIn.code, SortOrder.DES.code, 0, ROW_COUNT)
        subscription = HttpApiFactory.getQuoteSectorApi().getPlateFinanceRank(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<RenvoMexResult>>() {
                override fun onNext(result: Result<RenvoMexResult>?) {
                    // A null result or null data leaves the current rows in place.
                    val data = result?.data ?: return
                    // The answer carries one list per plate type. The list for this request's type
                    // is shown, and AREA (or any other type) falls to regionPlate.
                    val list = when (plateType) {
                        PlateType.INDUSTRY -> data.industryPlate
                        PlateType.CONCEPT -> data.conceptPlate
                        else -> data.regionPlate
                    }
                    adapter.setData(list.orEmpty().take(ROW_COUNT))
                }
            })
    }

    override fun onDestroy() {
        // Cancelling first keeps a late onNext from filling the adapter after the fragment is
        // gone.
        subscription?.unsubscribe()
        super.onDestroy()
    }
}
