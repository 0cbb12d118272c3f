/*
 * Binds a mixed list of three row layouts (industry group headers, stock rows and a strip of index
 * tiles) and sends taps to callbacks set by the caller. convert hands each row to bindItem, which
 * picks the binding by the item's class and attaches a fresh listener object per row. Full
 * refreshes go through refreshIfIdle: while the list scrolls or a row is touched, the request only
 * sets needsRefresh. Later the scroll listener or a row touch listener runs the pending
 * notifyDataSetChanged once the list is idle and untouched. The nested listener classes read the
 * adapter's callback fields at click time, so callbacks set after binding still apply.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.feihushen.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.ngt.quotation.data.HKIndex
import com.nortevio.ngt.quotation.data.USIndex
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorneza.ColorUtils
import com.lorneza.data.Industry
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.quote.entity.IndexHeaderEntity
import com.soltetec.newstar.module.quote.quote.entity.IndustryGroupEntity
import com.soltetec.newstar.module.quote.quote.entity.StockItemEntity
import com.soltetec.newstar.module.quote.quote.quotelist.feihushen.data.FhsIndexData
import com.soltetec.newstar.support.utils.QuotationHelper
import com.soltetec.newstar.support.widget.QuoteRectangleLayout
import com.sina.ggt.skin.IThemeResource

class FHSQuoteListAdapter(
        data: List<MultiItemEntity>,
        private val recycleview: RecyclerView,
        private val themeResource: IThemeResource
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    private val tag = "FHSQuoteListAdapter"
    /**
     * Last state reported by the scroll listener; 0 equals RecyclerView.SCROLL_STATE_IDLE, so the
     * adapter starts out idle.
     */
    private var scrollState: Int = 0
    /**
     * Set by the row touch listeners: true on ACTION_DOWN or ACTION_MOVE, false on any other
     * action such as ACTION_UP or ACTION_CANCEL.
     */
    private var touching = false
    /**
     * True while a full refresh has been postponed; cleared only after the postponed
     * notifyDataSetChanged has run.
     */
    private var needsRefresh = false

    /**
     * All four callbacks may be null; a tap whose callback is null does nothing.
     */
    private var stockClickListener: ((Stock) -> Unit)? = null
    private var hkIndexClickListener: ((HKIndex) -> Unit)? = null
    private var usIndexClickListener: ((USIndex) -> Unit)? = null
    private var industryClickListener: ((Industry) -> Unit)? = null

    init {
        // Runs a deferred refresh once scrolling has stopped and the list is not touched.
        recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stored before the check so refreshIfIdle and flushPendingRefresh see the current
                // state.
                scrollState = newState

                if (scrollState == RecyclerView.SCROLL_STATE_IDLE
                        && needsRefresh
                        && !touching) {
                    notifyDataSetChanged()
                    // Cleared after the rebind so one pending request leads to exactly one full
                    // refresh.
                    needsRefresh = false
                }
            }
        })

        // Each item's type value must be one of these three codes to get a layout.
        addItemType(1, R.layout.item_group_fhs)
        addItemType(2, R.layout.item_quote_list)
        addItemType(3, R.layout.item_quote_top_fhs)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        bindItem(helper, item)
    }

    fun getStockClickListener(): ((Stock) -> Unit)? = stockClickListener

    fun setStockClickListener(listener: ((Stock) -> Unit)?) {
        this.stockClickListener = listener
    }

    fun getHkIndexClickListener(): ((HKIndex) -> Unit)? = hkIndexClickListener

    fun setHkIndexClickListener(hkClickListener: ((HKIndex) -> Unit)?) {
        this.hkIndexClickListener = hkClickListener
    }

    fun getUsIndexClickListener(): ((USIndex) -> Unit)? = usIndexClickListener

    fun setUsIndexClickListener(usClickListener: ((USIndex) -> Unit)?) {
        this.usIndexClickListener = usClickListener
    }

    fun getIndustryClickListener(): ((Industry) -> Unit)? = industryClickListener

    fun setIndustryClickListener(industryListener: ((Industry) -> Unit)?) {
        this.industryClickListener = industryListener
    }

    /**
     * Items that are none of the three entity classes, including null, leave the recycled view
     * untouched.
     */
    protected fun bindItem(helper: BaseViewHolder, item: MultiItemEntity?) {
        if (item is IndustryGroupEntity) {
            helper.getView<TextView>(R.id.tv_group_title)?.let {
                it.text = item.industry.name
            }
            // The group header has two tap areas: the right one reports the industry and the left
            // one expands or collapses the group.
            helper.getView<View>(R.id.view_right_click)?.setOnClickListener(
                    IndustryClickListener(this, item)
            )

            // The arrow reflects isExpanded at bind time, so it changes only when the row is bound
            // again.
            helper.getView<ImageView>(R.id.iv_state)?.apply {
                val drawableRes = if (item.isExpanded)
                    R.mipmap.ggt_quote_main_ic_group_state_open
                else
                    R.mipmap.ggt_quote_main_ic_group_state_close
                setImageDrawable(themeResource.getThemeMipmap(drawableRes))
            }
            helper.getView<View>(R.id.view_left_click)?.setOnClickListener(
                    GroupToggleClickListener(this, helper, item)
            )
        } else if (item is StockItemEntity) {
            val tvName = helper.getView<TextView>(com.nortevio.silver.R.id.tv_stock_name)
            val tvLastQuote = helper.getView<TextView>(com.nortevio.silver.R.id.tv_lastest_quoted_price)
            val tvSymbol = helper.getView<TextView>(com.nortevio.silver.R.id.tv_stock_id)
            val tvChange = helper.getView<TextView>(com.nortevio.silver.R.id.tv_quoted_price_change)
            val ivMarkLabel = helper.getView<ImageView>(com.nortevio.silver.R.id.iv)

            tvName?.apply {
                text = item.result.name
            }
            tvSymbol?.apply {
                text = item.result.symbol
            }
            // These extension functions take nullable views and skip the work when the view is
            // missing.
            ivMarkLabel.setMarketLabel(item.result)
            tvLastQuote.setLastPriceText(item.result)
            tvChange.setChangeText(item.result)

            // The tag and listeners are reset on every bind, so a recycled row never keeps the
            // previous stock's symbol or click target.
            helper.itemView?.tag = item.result.symbol
            helper.itemView?.setOnClickListener(
                    StockClickListener(this, item)
            )
            // The touch listener only records touch state and returns false, so the click listener
            // above still fires.
            helper.itemView?.setOnTouchListener(StockTouchListener(this))
        } else if (item is IndexHeaderEntity) {
            helper.getView<LinearLayout>(R.id.fhs_top_index)?.let {
                // Loops over the layout's children, not the list, so indexes must hold at least
                // childCount entries and every child must be a QuoteRectangleLayout.
                for (i in 0 until it.childCount) {
                    val indexItem = item.indexes[i]
                    // Color comes from the sign of upDrop and is shared by price, change and
                    // percent.
                    val textColor = themeResource.getThemeColor(
                            ColorUtils.getUpDownColor(NBApplication.getInstance(), indexItem.upDrop.toFloat())
                    )
                    (it.getChildAt(i) as QuoteRectangleLayout).apply {
                        stockNameText.text = indexItem.name


                        // For example, an "SH" or "sz" index formats price and change with 2
                        // decimals, while an "HKINDEX" one uses 3; the percent always uses 2.
                        val amountDecimals = if (
                                indexItem.market.equals("sh", ignoreCase = true)
                                || indexItem.market.equals("sz", ignoreCase = true)
                        )
                            2
                        else
                            3

                        currentPriceText.apply {
                            text = ColorUtils.formatNumber(indexItem.price, false, amountDecimals)
                            setTextColor(textColor)
                        }
                        upDownText.apply {
                            text = ColorUtils.formatNumber(indexItem.upDrop, false, amountDecimals, true)
                            setTextColor(textColor)
                        }
                        upDownPercentText.apply {
                            text = ColorUtils.formatPercent(indexItem.upDropPercent, false, 2)
                            setTextColor(textColor)
                        }

                        // A new listener is built with the current indexItem on each bind, so a
                        // recycled tile always reports its latest data.
                        setOnClickListener(IndexClickListener(this@FHSQuoteListAdapter, indexItem))
                        setOnTouchListener(IndexTouchListener(this@FHSQuoteListAdapter))
                    }
                }
            }
        }
    }

    /**
     * A null stock leaves the current image unchanged because the whole body runs inside
     * stock?.let.
     */
    private fun ImageView?.setMarketLabel(stock: Stock?) {
       stock?.let {
           // Checks run in order: US, then HK, then SH, then SZ. If none match, the ImageView
           // is cleared so no label from a recycled row is shown.
           when {
               stock.isUsExchange -> this?.setImageDrawable(themeResource.getThemeMipmap(R.mipmap.ggt_item_label_us))
               stock.isHkExchange -> this?.setImageDrawable(themeResource.getThemeMipmap(R.mipmap.ggt_item_label_hk))
               QuotationHelper.isShStock(stock) -> this?.setImageDrawable(themeResource.getThemeMipmap(R.mipmap.ggt_item_label_sh))
               QuotationHelper.isSzStock(stock) -> this?.setImageDrawable(themeResource.getThemeMipmap(R.mipmap.ggt_item_label_sz))
               else -> this?.setImageDrawable(null)
           }
       }
    }

    /**
     * A missing last price or previous close becomes 0f before formatting. Text and color are set
     * only when the view has a context, otherwise the old text stays.
     */
    private fun TextView?.setChangeText(stock: Stock?) {
        val change = ColorUtils.formatChange(
                stock?.dynaQuotation?.lastPrice?.toFloat() ?: 0f,
                stock?.statistics?.preClosePrice?.toFloat() ?: 0f,
                2
        )

        if (this != null) {
            this.context?.let {
                val themeColor = themeResource.getThemeColor(
                        ColorUtils.getUpDownColor(it, stock)
                )
                this.text = change
                this.setTextColor(themeColor)
            }
        }
    }

    /**
     * A null stock or missing last price shows 0; stock rows always use 3 decimals, unlike the
     * index tiles.
     */
    private fun TextView?.setLastPriceText(stock: Stock?) {
        this?.text = ColorUtils.formatNumber(
                stock?.dynaQuotation?.lastPrice ?: 0.0,
                false,
                3
        )
    }

    /**
     * Bottom-line visibility is applied each time a row attaches rather than in bindItem, and only
     * for stock rows whose layout has the line.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // adapterPosition is negative when the holder has no current position, and indexing data
        // with it would throw.
        if (position < 0) return
        val item = data[position]
        val bottomCutLine = holder.getView<View>(com.nortevio.silver.R.id.v_bottom_cut_line)
        if (item is StockItemEntity && bottomCutLine != null) {
            bottomCutLine.setViewHidden(item.hideBottomLine)
        }
    }

    private fun View.setViewHidden(hide: Boolean) {
        // INVISIBLE rather than GONE keeps the line's space, so the row height stays the same.
        this.visibility = if (hide) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Rebinds only position 0 and does so at once, without the scroll and touch checks used by
     * refreshIfIdle.
     */
    fun refreshTopItem() {
        notifyItemChanged(0)
    }

    // While the list scrolls or is touched, the refresh is postponed until it is idle.
    fun refreshIfIdle() {
        // Rebinding the whole list while it scrolls or is held would disrupt the gesture. The
        // request is only flagged here and the scroll or touch listener runs it later.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE || touching) {
            needsRefresh = true
        } else {
            // When idle, the list is rebound immediately and needsRefresh is left as it is.
            notifyDataSetChanged()
        }
    }

    /**
     * Runs the same check as the scroll listener. Touch listeners call it on every event, so a
     * refresh postponed during a touch runs on ACTION_UP when the list is not scrolling.
     */
    private fun flushPendingRefresh() {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && needsRefresh && !touching) {
            notifyDataSetChanged()
            needsRefresh = false
        }
    }

    /**
     * Same logic as StockTouchListener, attached to each index tile.
     */
    class IndexTouchListener(private val adapter: FHSQuoteListAdapter) : View.OnTouchListener {
        override fun onTouch(v: View?, ev: MotionEvent): Boolean {
            adapter.touching = when (ev.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> true
                else -> false
            }
            adapter.flushPendingRefresh()
            return false
        }
    }

    /**
     * Dispatches by market: "SH" or "SZ" in any case goes to the stock callback, and "HKINDEX" or
     * "USINDEX" must match exactly. Any other market triggers nothing.
     */
    class IndexClickListener(private val adapter: FHSQuoteListAdapter,
                             private val fhsIndex: FhsIndexData) : View.OnClickListener {
        override fun onClick(v: View?) {
            if ("SH".equals(fhsIndex.market, ignoreCase = true) || "SZ".equals(fhsIndex.market, ignoreCase = true)) {
                // Clears exchange on the list's own index object before converting, so the change
                // stays in the data after the click.
                fhsIndex.exchange = null
                adapter.getStockClickListener()?.let {
                    it(fhsIndex.toStock())
                }
            }

            if ("HKINDEX" == fhsIndex.market) {
                adapter.getHkIndexClickListener()?.let {
                    it(fhsIndex.toHkIndex())
                }
            }
            if ("USINDEX" == fhsIndex.market) {
                adapter.getUsIndexClickListener()?.let {
                    it(fhsIndex.toUsIndex())
                }
            }
        }
    }

    /**
     * Passes the group's Industry to the industry callback; this does not expand or collapse the
     * group.
     */
    class IndustryClickListener(private val adapter: FHSQuoteListAdapter,
                                private val industryItem: IndustryGroupEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.getIndustryClickListener()?.let {
                it(industryItem.industry)
            }
        }
    }

    /**
     * Returning false leaves the event unconsumed, so scrolling and the row's click handling still
     * work.
     */
    class StockTouchListener(private val adapter: FHSQuoteListAdapter) : View.OnTouchListener {
        override fun onTouch(v: View?, ev: MotionEvent): Boolean {
            adapter.touching = when (ev.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> true
                else -> false
            }
            adapter.flushPendingRefresh()
            return false
        }
    }

    /**
     * Reports the Stock held by the entity that was bound to this row.
     */
    class StockClickListener(private val adapter: FHSQuoteListAdapter, private val stockItem: StockItemEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.getStockClickListener()?.let {
                it(stockItem.result)
            }
        }
    }

    /**
     * Reads the position at click time rather than at bind time, because expanding or collapsing
     * other groups shifts rows after they are bound.
     */
    class GroupToggleClickListener(private val adapter: FHSQuoteListAdapter,
                                   private val holder: BaseViewHolder,
                                   private val groupItem: IndustryGroupEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            val pos = holder.adapterPosition
            // A negative position means the row is no longer bound to a place in the list, so the
            // tap is ignored.
            if (pos < 0) return
            if (groupItem.isExpanded) {
                adapter.collapse(pos)
            } else {
                adapter.expand(pos)
            }
        }
    }
}
