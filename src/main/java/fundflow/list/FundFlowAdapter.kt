/*
 * Shows a list of fund-flow rows whose horizontal scroll views all move together. Each bind
 * registers the row's scroll view in a shared set and scrolls it to the stored offset. Scrolling
 * any registered view then saves the offset, passes it to ChartSelection and scrolls every other
 * view to match. Row clicks forward the bound position to the item click listener, if one is set.
 */
package fundflow.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import chart3.ChartSelection

import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.RenvoMex

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_fund_flow.*
import kotlinx.android.synthetic.main.item_fund_flow.view.*

import app.util.NumberFormatUtils

import app.util2.colorForChange
import app.util2.colorForChangeNoRed
import app.util2.roundedChangeColor

import app.stock.format.StockFormatter


class FundFlowAdapter(index: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 行点击的监听
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Owned by the adapter and changed only through setData() and addData(), which both notify the
     * list.
     */
    private val items = ArrayList<RenvoMex>()

    private var itemClickListener: ItemClickListener? = null

    /**
     * 记录当前横向滚动的位置
     */
    private var scrollPosition = 0

    /**
     * Item横向滚动事件的回调
     */
    interface ScrollPositionListener {
        fun onPositionChanged(position: Int)
    }

    /**
     * 滚动回调监听器
     */
    private var scrollCallback: ScrollPositionListener? = null

    /**
     * 所有横向 ScrollView 联动滚动，
     * 即其中一个滚动了，其他所有的也跟着滚动
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()

    /**
     * item点击
     * @param position
     */
    fun notifyItemClick(position: Int) {
        itemClickListener?.apply {
            onItemClick(position)
        }
    }

    /**
     * 同步横向滚动位置
     */
    fun syncScrollPosition() {
        ChartSelection.getInstance().setIndex(scrollPosition)
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * 设置监听器
     * @param baseFundFlowListener 实现监听
     */
    fun setItemClickListener(baseFundFlowListener: ItemClickListener) {
        this.itemClickListener = baseFundFlowListener
    }

    /**
     * scrollCallback keeps only the most recent listener, which from onBindViewHolder is always a
     * NoOpScrollListener. The scroll is posted so it runs after the view has been laid out.
     */
    fun bindScrollView(scrollView: NewHorizontalScrollView, listener: ScrollPositionListener?) {
        scrollCallback = listener
        if (scrollView.scrollX != scrollPosition) {
            scrollView.post { scrollView.scrollTo(scrollPosition, 0) }
        }
        scrollView.setScrollListener(object : NewHorizontalScrollView.ScrollListener {
            override fun getScrollViews(): MutableList<NewHorizontalScrollView> {
                // Hands the scroll view a list copy, so it never holds the adapter's set itself.
                return scrollViews.toMutableList()
            }

            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                // The offset is stored before the other views are moved, so any row bound during
                // that move gets the new value.
                scrollPosition = x
                ChartSelection.getInstance().setIndex(scrollPosition)
                scrollAllViews(x)
                listener?.onPositionChanged(x)
            }
        })
        scrollViews.add(scrollView)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FundFlowViewHolder) {
            // The scroll view is bound before the item is checked, so a position without data
            // still joins the synced set.
            bindScrollView(holder.itemView.findViewById(R.id.scroll_view), NoOpScrollListener())
            // getItem() returns null for an out-of-range position, and the row then keeps whatever
            // text it showed before.
            val newsItem = getItem(position) ?: return
            holder.bind(newsItem)

            holder.itemView.rl_fund_flow_item.setOnClickListener {
                // The position is captured at bind time and is not updated if rows move without a
                // rebind.
                notifyItemClick(position)
            }
            holder.itemView.ll_fund_flow.setOnClickListener {
                notifyItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fund_flow, parent, false)
        return FundFlowViewHolder(view)
    }

    /**
     * Clears first and lets addData() send the single notifyDataSetChanged().
     */
    fun setData(news: List<RenvoMex>) {
        items.clear()
        addData(news)
    }

    fun addData(news: List<RenvoMex>) {
        items.addAll(news)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): RenvoMex? {
        // With three items, positions 0 to 2 return a row, and 3 or -1 return null instead of
        // throwing.
        return if (position in items.indices) items[position] else null
    }

    /**
     * Returns the live list, not a copy, so changes made through it show only after refresh().
     */
    fun getItems(): ArrayList<RenvoMex> {
        return items
    }

    class FundFlowViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Rates are stored as fractions and scaled by 100 before formatting, so a PlateRate of
         * 0.0123 is shown as 1.23.
         */
        fun bind(newsItem: RenvoMex) = with(containerView) {

            // 板块
            stock_name_tv.text = newsItem.SecurityName
            // 板块代码
            stock_code_tv.text = newsItem.SecurityCode
            // 主力流入
            stock_main_inflow_tv.text = NumberFormatUtils.formatCount(newsItem.MainIn)
            // 主力流出
            stock_main_outflow_tv.text = NumberFormatUtils.formatCount(newsItem.MainOut)
            // 主力净流入
            stock_main_net_inflow_tv.text = NumberFormatUtils.formatCount(newsItem.NetMainIn)
            // 大单净额
            stock_large_single_net_tv.text = NumberFormatUtils.formatCount(newsItem.NetMaxOrd)
            // 涨跌幅
            stock_up_down_percentage_tv.text = StockFormatter.formatSignedPercent(newsItem.PlateRate.times(100))

            // 设置主力流入颜色
            stock_main_inflow_tv.setTextColor(colorForChange(newsItem.MainIn))
            // 设置主力流出颜色
            stock_main_outflow_tv.setTextColor(colorForChangeNoRed(newsItem.MainOut))
            // 设置主力净流入颜色
            stock_main_net_inflow_tv.setTextColor(colorForChange(newsItem.NetMainIn))
            // 设置大单净额颜色
            stock_large_single_net_tv.setTextColor(colorForChange(newsItem.NetMaxOrd))
            // 设置涨跌颜色
            stock_up_down_percentage_tv.setTextColor(roundedChangeColor(containerView.context, newsItem.PlateRate.times(100)))
        }
    }

    /**
     * scrollY defaults to 0 because the rows only scroll horizontally.
     */
    fun scrollAllViews(scrollX: Int, scrollY: Int = 0) {
        scrollViews.forEach {
            it.scrollTo(scrollX, scrollY)
        }
    }

    /**
     * Lets onBindViewHolder pass a non-null listener that ignores every offset change.
     */
    private class NoOpScrollListener : ScrollPositionListener {
        override fun onPositionChanged(position: Int) {
            // 空方法
        }
    }
}
