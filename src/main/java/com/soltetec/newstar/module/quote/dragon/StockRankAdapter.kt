/*
 * Binds each StockItem row of a ranking list: name, code, change rate, net, buy, sell and amount
 * figures, a reason and up to five tags, with "--" placeholders while the item is loading. Every
 * row holds a horizontal scroll view, and all rows share one scrollOffset, so scrolling any row
 * moves every visible row to the same x and writes that offset to ChartSelection's index.
 * bindScrollView, called from convert, records each row's scroll view by data position, and
 * scrollVisibleTo reads that map.
 */
package com.soltetec.newstar.module.quote.dragon

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollViewV1
import com.sina.ggt.httpprovider.data.quote.StockItem
import com.sina.ggt.httpprovider.data.quote.TagBean
import evvitix.getQuoteColor
import app.ext.ColorUtils
import app.ext.NumberUtils
import ext.gone
import app.ext.orDefault
import ext.visible
import format.formatFixed
import app.util.NumberFormatUtils

class StockRankAdapter : BaseQuickAdapter<StockItem, BaseViewHolder>(R.layout.item_stock_rank) {

    /**
     * Last horizontal x reported by any row; newly bound rows are scrolled to it.
     */
    var scrollOffset = 0
    /**
     * Keyed by data position, or -1 when the item is null or data is empty; an entry is replaced
     * only when the same key is bound again.
     */
    private val scrollViews = hashMapOf<Int, NewHorizontalScrollViewV1>()
    /**
     * lateinit: it must be assigned before a loaded row is tapped, or invoke throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (StockItem) -> Unit

    override fun convert(helper: BaseViewHolder, item: StockItem) {

        with(helper) {
            // Loading rows clear both click listeners so a recycled holder does not keep the
            // handler of an item it showed before.
            if (item.isLoadingData) {
                helper.setText(R.id.tv_name, "--")
                helper.getView<StockCodeView>(R.id.v_stock_code).codeView.text = "--"
                itemView.setOnClickListener(null)
                helper.getView<LinearLayout>(R.id.ll_other_container).setOnClickListener(null)
            } else {
                itemView.setOnClickListener {
                    clickListener.invoke(item)
                }
                helper.getView<LinearLayout>(R.id.ll_other_container).setOnClickListener {
                    clickListener.invoke(item)
                }
                setText(R.id.tv_name, item.name.orDefault { "--" })
                getView<StockCodeView>(R.id.v_stock_code).bindStock(item.symbol, item.market)
            }
            if (item.isLoadingData) {
                setText(R.id.tvUpDown, "--")
                setText(R.id.tvNetSum, "--")
                setText(R.id.tvNetForAmount, "--")
                setText(R.id.tvBuySum, "--")
                setText(R.id.tvSaleSum, "--")
                setText(R.id.tvDtAmount, "--")
                setText(R.id.tvReason, "--")
                bindTags(helper, null)
            } else {
                setText(R.id.tvUpDown, NumberUtils.formatChangeRate(item.pxChangeRate))
                // A null netSum shows "--"; otherwise it is converted to a double and formatted as
                // a signed count, and buySum, saleSum and dtAmount below follow the same rule.
                setText(R.id.tvNetSum, if (item.netSum == null) "--" else NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleValue(item.netSum)))
                setText(R.id.tvNetForAmount, item.netForAmount.formatFixed())
                setText(R.id.tvBuySum, if (item.buySum == null) "--" else NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleValue(item.buySum)))
                setText(R.id.tvSaleSum, if (item.saleSum == null) "--" else NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleValue(item.saleSum)))
                setText(R.id.tvDtAmount, if (item.dtAmount == null) "--" else NumberFormatUtils.formatSignedCount(NumberUtils.toDoubleValue(item.dtAmount)))
                // A null reason shows as empty text rather than "--".
                setText(R.id.tvReason, item.abnormalDes ?: "")

                bindTags(helper, item.tags)
            }
            //涨跌
            val upDownColor = getQuoteColor(item.pxChangeRate)
            setTextColor(R.id.tvUpDown, ColorUtils.getColor(mContext, upDownColor))

            //净额
            val netColor = getQuoteColor(item.netSum)
            setTextColor(R.id.tvNetSum, ColorUtils.getColor(mContext, netColor))

            //净额占比
            val netForColor = getQuoteColor(item.netForAmount)
            setTextColor(R.id.tvNetForAmount, ColorUtils.getColor(mContext, netForColor))

            //买入
            setTextColor(R.id.tvBuySum, ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_red))
            //卖出
            setTextColor(R.id.tvSaleSum, ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_green))

            //绑定scrollView
            val scrollView = getView<NewHorizontalScrollViewV1>(R.id.scroll_view)
            bindScrollView(scrollView, item)
        }
    }

    /**
     * 滚动同步
     */
    fun scrollVisibleTo(offsetX: Int, offsetY: Int = 0) {
        // 获取当前 RecyclerView 中可见的项范围
        val first = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val last = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        // 遍历可见范围内的 ScrollView 进行滚动
        for (i in first..last) {
            scrollViews[i]?.scrollTo(offsetX, offsetY)
        }
        // 同步未对应数据项的 ScrollView
        scrollViews[-1]?.scrollTo(offsetX, offsetY)
    }

    /**
     * 保存滚动位置
     */
    fun saveScrollOffset() {
        // Copies the shared offset into the ChartSelection singleton so it can be read back later.
        ChartSelection.getInstance().index = scrollOffset
    }

    /**
     * 滚动同步
     */
    fun bindScrollView(scrollView: NewHorizontalScrollViewV1, item: StockItem?) {
        //同步滚动位置
        if (scrollView.scrollX != scrollOffset) {
            // Posting delays the scroll until the view's pending layout has run, so the offset is
            // applied to a laid-out row.
            scrollView.post {
                scrollView.scrollTo(scrollOffset, 0)
            }
        }
        //同步滚动
        scrollView.setScrollListener { scrollViewScrollX, scrollViewScrollY, lastScrollX, lastScrollY ->
            scrollOffset = scrollViewScrollX
            ChartSelection.getInstance().index = scrollOffset
            scrollVisibleTo(scrollViewScrollX)
        }
        // indexOf matches by equals, so duplicate items map to the first match and an item absent
        // from data gets -1.
        val position = if (item == null || data.isNullOrEmpty()) -1 else data.indexOf(item)
        scrollViews[position] = scrollView
    }

    /**
     * Null or empty tags hide the list; otherwise a fresh StockTagsAdapter is set on each bind
     * with at most the first five tags.
     */
    fun bindTags(helper: BaseViewHolder, tags: List<TagBean>?) {
        val rvStockTags = helper.getView<RecyclerView>(R.id.rvStockTags)
        if (tags.isNullOrEmpty()) {
            rvStockTags.gone()
        } else {
            rvStockTags.visible()
            rvStockTags.adapter = StockTagsAdapter().apply {
                setNewData(tags.take(5))
            }
        }
    }
}
