/*
 * Binds rows of a stock ranking list whose wide columns sit in per-row horizontal scroll views
 * that all share one offset. convert fills a row with "--" placeholders while the item is loading,
 * or otherwise with formatted figures, tag chips and click handlers. It then colors the change and
 * net columns by sign and finally passes the row's scroll view to bindScrollView. bindScrollView
 * aligns that view to scrollOffset, caches it by adapter position (key -1 when no item is given)
 * and installs a listener. When any registered view scrolls, the listener updates scrollOffset,
 * publishes it to ChartSelection, and scrollVisibleTo moves the cached views of the visible
 * positions, plus the -1 view, to match.
 */
package com.soltetec.newstar.module.quote.dragon

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.ext.orDefault
import app.ext.setGone
import app.ext.setVisible
import app.util.NumberFormatUtils
import format.formatFixed
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollViewV1
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.TagBean
import evvitix.getQuoteColor

/**
 * 股票排行列表适配器，各行的横向滚动位置保持同步。
 */
class FloatingMoneyAdapter :
    BaseQuickAdapter<FloatingItem, BaseViewHolder>(R.layout.item_floating_stock_rank) {

    /**
     * Scroll views keyed by adapter position at bind time. Recycled holders can leave one view
     * under several keys, and scrollVisibleTo only reads keys in the visible range plus -1.
     */
    private val scrollViews = hashMapOf<Int, NewHorizontalScrollViewV1>()

    /**
     * Last horizontal offset reported by any row. Newly bound rows are aligned to it, and it is
     * copied into ChartSelection.
     */
    var scrollOffset: Int = 0

    /**
     * Must be assigned before a loaded row is clicked; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (FloatingItem) -> Unit

    override fun convert(helper: BaseViewHolder, item: FloatingItem) {
        // Loading rows get placeholder name and code and have their listeners cleared, so a
        // recycled view stops firing for the item it showed before.
        if (item.isLoadingData) {
            helper.setText(R.id.tv_name, "--")
            helper.getView<StockCodeView>(R.id.v_stock_code).codeView.text = "--"
            helper.itemView.setOnClickListener(null)
            helper.getView<LinearLayout>(R.id.ll_other_container).setOnClickListener(null)
        } else {
            helper.itemView.setOnClickListener { clickListener(item) }
            helper.getView<LinearLayout>(R.id.ll_other_container).setOnClickListener { clickListener(item) }
            helper.setText(R.id.tv_name, item.name.orDefault { "--" })
            val stockCode = helper.getView<StockCodeView>(R.id.v_stock_code)
            stockCode.bindStock(item.symbol, item.market)
        }

        if (item.isLoadingData) {
            helper.setText(R.id.tvUpDown, "--")
            helper.setText(R.id.tvBoNetSum, "--")
            helper.setText(R.id.tvBoNum, "--")
            helper.setText(R.id.tvBoBuyNum, "--")
            helper.setText(R.id.tvBoSaleNum, "--")
            helper.setText(R.id.tvNetSum, "--")
            helper.setText(R.id.tvNetForAmount, "--")
            helper.setText(R.id.tvBuySum, "--")
            helper.setText(R.id.tvSaleSum, "--")
            helper.setText(R.id.tvDtAmount, "--")
            helper.setText(R.id.tvReason, "--")
            bindTags(helper, null)
        } else {
            helper.setText(R.id.tvUpDown, NumberUtils.formatRate(item.pxChangeRate))
            // A null amount shows "--". A non-null one goes through NumberUtils.toValue and is
            // then formatted with its sign.
            helper.setText(R.id.tvBoNetSum, item.boNetSum?.let { NumberFormatUtils.formatSignedCount(NumberUtils.toValue(it)) } ?: "--")
            helper.setText(R.id.tvBoNum, NumberUtils.formatCount(item.boNum))
            helper.setText(R.id.tvBoBuyNum, NumberUtils.formatCount(item.boBuyNum))
            helper.setText(R.id.tvBoSaleNum, NumberUtils.formatCount(item.boSaleNum))
            helper.setText(R.id.tvNetSum, item.netSum?.let { NumberFormatUtils.formatSignedCount(NumberUtils.toValue(it)) } ?: "--")
            helper.setText(R.id.tvNetForAmount, item.netForAmount.formatFixed())
            helper.setText(R.id.tvBuySum, item.buySum?.let { NumberFormatUtils.formatSignedCount(NumberUtils.toValue(it)) } ?: "--")
            helper.setText(R.id.tvSaleSum, item.saleSum?.let { NumberFormatUtils.formatSignedCount(NumberUtils.toValue(it)) } ?: "--")
            helper.setText(R.id.tvDtAmount, item.dtAmount?.let { NumberFormatUtils.formatSignedCount(NumberUtils.toValue(it)) } ?: "--")
            helper.setText(R.id.tvReason, item.abnormalDes.orDefault { "--" })

            //股票标签
            bindTags(helper, item.tags)
        }

        // Sign colors are applied in both branches, so loading rows also take whatever
        // getQuoteColor returns for the item's current values.
        val upDownColor = getQuoteColor(item.pxChangeRate)
        helper.setTextColor(R.id.tvUpDown, ColorUtils.colorOf(mContext, upDownColor))
        val boNetColor = getQuoteColor(item.boNetSum)
        helper.setTextColor(R.id.tvBoNetSum, ColorUtils.colorOf(mContext, boNetColor))
        val netColor = getQuoteColor(item.netSum)
        helper.setTextColor(R.id.tvNetSum, ColorUtils.colorOf(mContext, netColor))
        val netForAmountColor = getQuoteColor(item.netForAmount)
        helper.setTextColor(R.id.tvNetForAmount, ColorUtils.colorOf(mContext, netForAmountColor))

        // Buy and sale totals always use fixed red and green, whatever their value.
        helper.setTextColor(R.id.tvBuySum, ColorUtils.colorOf(mContext, com.hyphenate.im.R.color.common_quote_red))
        helper.setTextColor(R.id.tvSaleSum, ColorUtils.colorOf(mContext, com.hyphenate.im.R.color.common_quote_green))

        val scrollView = helper.getView<NewHorizontalScrollViewV1>(R.id.scroll_view)
        // Scroll binding runs last, after every cell has been filled.
        bindScrollView(scrollView, item)
    }

    private fun bindTags(
        helper: BaseViewHolder,
        tags: List<TagBean>?
    ) {
        val view = helper.getView<RecyclerView>(R.id.rvStockTags)
        // A null or empty tag list hides the chip list; otherwise a new StockTagsAdapter is
        // attached on every bind.
        if (tags.isNullOrEmpty()) {
            view.setGone()
        } else {
            view.setVisible()
            val adapter = StockTagsAdapter()
            view.adapter = adapter
            adapter.setNewData(tags)
        }
    }

    fun bindScrollView(scrollView: NewHorizontalScrollViewV1, item: FloatingItem?) {
        // 与当前横向滚动位置对齐
        if (scrollView.scrollX != scrollOffset) {
            // The scrollTo call is posted to the view's message queue, so it runs after the
            // current bind returns.
            scrollView.post {
                scrollView.scrollTo(scrollOffset, 0)
            }
        }
        // 注册滚动监听
        scrollView.setScrollListener { x, y, _, _ ->
            scrollOffset = x
            // Each scroll event from any registered view updates the shared offset and
            // ChartSelection, then drives all visible rows to the same x.
            ChartSelection.getInstance().index = scrollOffset
            scrollVisibleTo(scrollOffset)
        }
        // 缓存每个条目的滚动控件，在滚动时快速操作控件
        if (item == null) {
            scrollViews[-1] = scrollView
        } else {
            // indexOf matches by equals, so duplicate items share the first match's key. An empty
            // data list yields -1, the same slot used for item-less views.
            val position = if (!data.isNullOrEmpty()) data.indexOf(item) else -1
            scrollViews[position] = scrollView
        }
    }

    // 滚动到可见的item
    fun scrollVisibleTo(x: Int, y: Int = 0) {
        // Without a LinearLayoutManager both indices fall back to 0. With first visible 3 and last
        // visible 7, keys 3 through 7 are scrolled, then the -1 view.
        val startIndex = (recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val lastIndex = (recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        for (i in startIndex..lastIndex) {
            val itemScrollView = scrollViews[i]
            itemScrollView?.scrollTo(x, y)
        }
        scrollViews[-1]?.scrollTo(x, y)
    }

    /**
     * Republishes the stored offset to ChartSelection without scrolling any view.
     */
    fun reportScrollOffset() {
        ChartSelection.getInstance().index = scrollOffset
    }
}
