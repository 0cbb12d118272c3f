/*
 * Lists fund flow rows whose horizontally scrollable parts move together. Each bind adds the row's
 * scroll view to a shared set and gives it a listener. That listener records the offset, copies it
 * into ChartSelection, scrolls every registered view to the same x and then calls that row's
 * callback, which shows the row's shadow once x is above 0. A freshly bound view that is not at
 * the stored offset is moved there in a posted task. Clicks on either of two areas in a row report
 * the row position to one OnItemClickListener and are recorded by SensorsDataAutoTrackHelper.
 */
package app.quote.fundflow2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.stock.format.StockFormatter
import app.util.NumberFormatUtils
import app.util2.colorForChange
import app.util2.colorForChangeNoRed
import app.util2.roundedChangeColor
import chart3.ChartSelection
import com.nortevio.silver.R
import com.soltetec.newstar.R as NewStarR
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowResponseBean

class OptionalFundFlowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows shown, replaced as a whole by setData and never edited item by item.
     */
    private val dataList: ArrayList<OptionalFundFlowResponseBean> = ArrayList()

    /**
     * Holds the last horizontal x reported by any row and is shared by all rows; it starts at 0.
     */
    private var scrollOffset = 0

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Holds every scroll view bound so far; a set means rebinding a recycled row does not add it
     * twice, and nothing in the adapter removes entries.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()

    /**
     * Each bindScrollView call overwrites this, so it holds the callback of the latest bind.
     */
    private var scrollCallback: ScrollCallback? = null

    /**
     * Both click handlers act the same way: report the position, then record the click for
     * analytics.
     */
    @SensorsDataInstrumented
    private fun onRowClick(position: Int, view: View) {
        notifyItemClick(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onFlowClick(position: Int, view: View) {
        notifyItemClick(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun restoreScrollOffset(scrollView: NewHorizontalScrollView) {
        scrollView.scrollTo(scrollOffset, 0)
    }


    /**
     * Copies the stored offset into ChartSelection's index, the same write the scroll listener
     * makes, without waiting for a scroll.
     */
    fun notifyScrollSync() {
        ChartSelection.getInstance().apply {
            index = scrollOffset
        }
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(optionalFundFlowListener: OnItemClickListener) {
        itemClickListener = optionalFundFlowListener
    }

    /**
     * Called from onBindViewHolder on every bind to hook one scroll view into the shared offset.
     */
    fun bindScrollView(scrollView: NewHorizontalScrollView, callback: ScrollCallback?) {

        scrollCallback = callback

        // Only a view at a different x is moved, and the move is posted to the view's queue rather
        // than run at once. For example, with a stored offset of 120, a recycled view at 0 later
        // gets scrollTo(120, 0).
        if (scrollView.scrollX != scrollOffset) {
            scrollView.post {
                restoreScrollOffset(scrollView)
            }
        }

        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {

            // The new x becomes the offset for all rows. A drag to 80 on one row moves every
            // registered row to 80, then shows this row's shadow through its callback.
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                scrollOffset = l
                ChartSelection.getInstance().index = scrollOffset
                scrollAllTo(l)
                callback?.onScrolled(l)
            }

            // Returns a new list built from the set, so changes made by the caller do not reach
            // scrollViews.
            override fun getScrollViews(): MutableList<NewHorizontalScrollView> {
                return scrollViews.toMutableList()
            }
        })

        //缓存引用
        scrollViews.add(scrollView)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only FundFlowViewHolder rows are bound, and onCreateViewHolder creates no other kind.
        if (holder !is FundFlowViewHolder) {
            return
        }
        val scrollView = holder.itemView.findViewById<NewHorizontalScrollView>(R.id.scroll_view)
        // The callback captures this holder, so it toggles this row's shadow: visible for l above
        // 0 and invisible at 0, which keeps its space in the layout.
        bindScrollView(scrollView, object : ScrollCallback {
            override fun onScrolled(l: Int) {
                val vShadow = holder.itemView.findViewById<View>(NewStarR.id.v_shadow)
                vShadow?.visibility = if (l > 0) View.VISIBLE else View.INVISIBLE
            }
        })

        // An out-of-range position gives null and leaves the row's texts and click listeners as
        // they were.
        getItem(position)?.let {
            holder.bindData(it)
            // The note view shows only on the last row. For example, with 5 items only position 4
            // shows it.
            if (position == dataList.size - 1) {
                holder.containerView.findViewById<TextView>(NewStarR.id.only_chinese_market_tv).visibility = View.VISIBLE
            } else {
                holder.containerView.findViewById<TextView>(NewStarR.id.only_chinese_market_tv).visibility = View.GONE
            }
            // The click listeners capture the position as it was when the row was bound.
            holder.containerView.findViewById<RelativeLayout>(NewStarR.id.rl_optional_fund_flow_item).setOnClickListener {
                onRowClick(position, it)
            }
            holder.containerView.findViewById<LinearLayout>(NewStarR.id.ll_optional_fund_flow).setOnClickListener {
                onFlowClick(position, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_optional_fund_flow, parent, false)
        return FundFlowViewHolder(itemView)
    }

    /**
     * Copies the given items into dataList, so later changes to the caller's list do not reach the
     * adapter, then redraws every row.
     */
    fun setData(optionalFundFlowList: List<OptionalFundFlowResponseBean>) {
        dataList.clear()
        dataList.addAll(optionalFundFlowList)
        notifyDataSetChanged()
    }

    /**
     * Returns null for any position outside 0 until size, including RecyclerView.NO_POSITION (-1).
     */
    fun getItem(position: Int): OptionalFundFlowResponseBean? {
        return if (position in 0 until dataList.size) {
            dataList[position]
        } else {
            null
        }
    }

    /**
     * Scrolls every registered view, including the one that raised the event; y defaults to 0.
     */
    fun scrollAllTo(x: Int, y: Int = 0) {
        for (scrollView in scrollViews) {
            scrollView.scrollTo(x, y)
        }
    }

    private fun notifyItemClick(position: Int) {
        itemClickListener?.onItemClick(position)
    }

    /**
     * Looks up each child view by id on every bind rather than keeping references to them.
     */
    class FundFlowViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        //绑定数据
        fun bindData(optionalFundFlowItem: OptionalFundFlowResponseBean) {
            containerView.apply {
                findViewById<AppCompatTextView>(NewStarR.id.optional_fund_flow_stock_name).text = optionalFundFlowItem.securityName
                findViewById<StockCodeWithTagView>(NewStarR.id.optional_fund_flow_stock_id).setOptionalFundFlow(optionalFundFlowItem)
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_main_inflow_tv).text = NumberFormatUtils.formatCount(optionalFundFlowItem.mainIn)
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_main_outflow_tv).text = NumberFormatUtils.formatCount(optionalFundFlowItem.mainOut)
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_main_net_inflow_tv).text = NumberFormatUtils.formatCount(optionalFundFlowItem.netMainIn)
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_large_single_net_tv).text = NumberFormatUtils.formatCount(optionalFundFlowItem.netMaxOrd)
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_up_down_percentage_tv).text = StockFormatter.formatSignedPercent(optionalFundFlowItem.rate)//涨跌幅
                // Main outflow is colored by colorForChangeNoRed, the other amounts by
                // colorForChange, and the rate by roundedChangeColor with the view's context.
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_main_inflow_tv).setTextColor(colorForChange(optionalFundFlowItem.mainIn))
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_main_outflow_tv).setTextColor(colorForChangeNoRed(optionalFundFlowItem.mainOut))
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_main_net_inflow_tv).setTextColor(colorForChange(optionalFundFlowItem.netMainIn))
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_large_single_net_tv).setTextColor(colorForChange(optionalFundFlowItem.netMaxOrd))
                findViewById<DinMediumCompatTextView>(NewStarR.id.stock_up_down_percentage_tv).setTextColor(roundedChangeColor(context, optionalFundFlowItem.rate))
            }
        }
    }

    interface ScrollCallback {
        fun onScrolled(l: Int)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
