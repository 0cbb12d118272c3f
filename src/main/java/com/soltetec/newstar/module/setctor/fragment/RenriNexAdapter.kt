/*
 * Binds ElementStock rows of a sector stock list, each with a horizontal scroll area kept in step
 * across all bound rows. bindScrollView adds each row's scroll view to a shared set. A scroll in
 * any one of them stores its x in scrollOffset, publishes it to ChartSelection and scrolls every
 * registered view to that x. convert fills the text, colours and up to two tags. onBindViewHolder
 * adds the scroll binding and click handlers that open the quotation detail screen with the whole
 * list.
 */
package com.soltetec.newstar.module.setctor.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView
import com.sina.ggt.httpprovider.data.ElementStock
import app.stock.format.StockFormatter
import chart3.ChartSelection
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils as NumberFormatter
import numberformat.PercentFormatter
import app.ext.setDebouncedClick

class RenriNexAdapter :
    BaseQuickAdapter<ElementStock, BaseViewHolder>(R.layout.item_sector_stock_pool) {

    /**
     * Every scroll view passed to bindScrollView; being a set, a recycled view rebound later is
     * stored once.
     */
    private val scrollViews = HashSet<NewHorizontalScrollView>()

    /**
     * Last horizontal x reported by any row, in pixels; newly bound rows are moved to it.
     */
    private var scrollOffset = 0


    /**
     * y defaults to 0, so rows are synced only horizontally.
     */
    fun scrollAllViews(x: Int, y: Int = 0) {
        scrollViews.forEach {
            it.scrollTo(x, y)
        }
    }

    //同步当前滚动偏移量
    fun postScrollOffset() {
        ChartSelection.getInstance().index = scrollOffset
    }

    override fun convert(helper: BaseViewHolder, item: ElementStock) {

        helper.getView<StockCodeWithTagView>(R.id.optional_fund_flow_stock_id).setElementStock(item)
        //设置名称
        helper.setText(R.id.tv_name, item.stock_name)
        //涨跌幅
        val upDown = item.getUpDown()
        val lastPX = item.last_price
        // The percent text is shown as the item supplies it; upDown only picks its colour below.
        helper.setText(R.id.tv_percent, item.up_down_val)

        helper.setText(R.id.tv_cash_flow, PercentFormatter.format(item.flow_val))
        helper.setText(R.id.tv_flow_market_value, PercentFormatter.format(item.cir_val))
        helper.setText(com.hyphenate.im.R.id.tv_price, NumberFormatter.format(lastPX, 2))
        //设置涨跌颜色
        val changeColor = StockFormatter.getChangeColor(mContext, upDown)
        helper.setTextColor(R.id.tv_percent, changeColor)
        helper.setTextColor(com.hyphenate.im.R.id.tv_price, changeColor)

        //设置标签
        if (item.tags.isNullOrEmpty()) {
            helper.getView<View>(R.id.ll_tags).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.ll_tags).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_tag1).text = item.tags!![0].name
            if (item.tags!!.size > 1) {
                helper.getView<TextView>(R.id.tv_tag2).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_tag2).text = item.tags!![1].name
            } else {
                helper.getView<TextView>(R.id.tv_tag2).visibility = View.GONE
            }
        }
    }

    private fun openQuotationDetail(item: ElementStock) {
        // Passes the stocks of all rows in the adapter's current data alongside the tapped one.
        val intent = QuotationDetailActivity.buildIntentWithList(
                mContext,
                item.getStock(),
                this@RenriNexAdapter.data.map { it.getStock() },
                "dxfklist"
        )
        mContext.startActivity(intent)
    }

    fun bindScrollView(view: NewHorizontalScrollView) {
        // The scroll is posted, so it runs from the view's message queue after this bind returns
        // rather than during it.
        if (view.scrollX != scrollOffset) {
            view.post {
                view.scrollTo(scrollOffset, 0)
            }
        }
        view.setScrollListener(object : NewHorizontalScrollView.ScrollListener {

            override fun getScrollViews(): List<NewHorizontalScrollView> {
                return scrollViews.toList()
            }

            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                // The offset is stored before scrolling the others, so rows bound afterwards start
                // at the same x; the loop also includes this view itself.
                scrollOffset = x
                postScrollOffset() //同步滚动偏移量
                scrollAllViews(x)
            }

        })

        scrollViews.add(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.findViewById<NewHorizontalScrollView>(R.id.scroll_view_flow)?.let {
            bindScrollView(it)
        }
        // Both handlers capture the bind-time position and look the item up by it when tapped.
        holder.itemView.findViewById<RelativeLayout>(R.id.rl_stock_name)?.setDebouncedClick {
            //跳转行情详情页
            openQuotationDetail(getItem(position) as ElementStock)
        }
        holder.itemView.findViewById<LinearLayout>(R.id.ll_optional_fund_flow)?.setDebouncedClick {
            //跳转行情详情页
            openQuotationDetail(getItem(position) as ElementStock)
        }
    }
}
