/*
 * Binds cards that each show one institution: its name, a yearly rate coloured around a 0.5
 * threshold, its current net amount, the stocks it traded and up to three style tags. When a card
 * lists one stock, a detailed price block is shown. When it lists several, a 3-column grid of at
 * most nine names is shown, with a "more" view whose visibility depends on whether the list
 * exceeds nine. Tags go into one of two RecyclerViews, chosen by estimating whether the title plus
 * the tag text fits the screen width. namesVisible masks stock names across all cards, and
 * changing it redraws the whole list.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.graphics.Paint
import android.graphics.Rect
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import com.sina.ggt.httpprovider.data.quote.SecurityStock
import com.sina.ggt.httpprovider.data.quote.TagStyle
import evvitix.getQuoteColor
import drawable.GradientDrawableBuilder
import ext.dp2px
import ext.color as getColorBy
import ext.getScreenWidth
import app.ext.orDashes
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import hp.formatAmount as formatToOperationNumber
import app.quote.StockColorHelper
import rate.formatRate
import app.stock.format.StockFormatter
import app.widget4.setPriceOrDefault as setPriceText
import kotlin.math.abs

class OrganizationNewAdapter : BaseQuickAdapter<SecurityItem, BaseViewHolder>(R.layout.item_organization_new) {

    /**
     * A default Paint used only to measure the joined tag names, so tag width is measured at
     * Paint's default text size, not at the title's size.
     */
    private val textPaint by lazy {
        Paint()
    }

    /**
     * Reused output rectangle for getTextBounds. Each measurement overwrites it.
     */
    private val textBounds: Rect by lazy {
        Rect()
    }

    /**
     * 股票是否可见
     */
    private var namesVisible = true

    /**
     *标签布局
     */
    private fun bindTags(helper: BaseViewHolder, title: String, tags: List<TagStyle>?) {
        // There are two alternative tag lists. At most one of them is made visible per card.
        val rvStyleTags = helper.getView<RecyclerView>(R.id.rvStyleTags)
        val rvStyleTagsSingle = helper.getView<RecyclerView>(R.id.rvStyleTagsSingle)
        // Caps the title at the screen width minus 76dp, whatever tags follow.
        helper.getView<TextView>(R.id.tvTitle).maxWidth =
            mContext.getScreenWidth() - 76f.dp2px()

        // Null or empty tags hide both lists, so a recycled card keeps no tags from a previous
        // item.
        if (tags.isNullOrEmpty()) {
            rvStyleTags.setGone()
            rvStyleTagsSingle.setGone()
        } else {
            val tempTv = helper.getView<TextView>(R.id.tvTitle)
            // The estimate is the title width in its own paint, plus a fixed 200dp, plus the width
            // of all tag names joined with no separator. For example, title 150px + 600px (200dp
            // at density 3) + tags 300px = 1050px, which is below a 1080px screen, so the
            // single-row list is used.
            var needWidth = tempTv.paint.measureText(title) + 200f.dp2px()
            var builder = StringBuilder()
            // Every tag adds to the measured width, even though only the first three are
            // displayed.
            for (item in tags) {
                builder.append(item.tagName)
            }
            textPaint.getTextBounds(builder.toString(), 0, builder.length, textBounds)
            needWidth += textBounds.width()
            if (needWidth < mContext.getScreenWidth()) {
                rvStyleTags.setGone()
                rvStyleTagsSingle.setVisible()
                val tagAdapter = CompanyTagsNewAdapter()
                rvStyleTagsSingle.adapter = tagAdapter
                // A new adapter is attached on every bind, and it shows at most the first three
                // tags.
                tagAdapter.setNewData(tags.take(3))
            } else {
                rvStyleTags.setVisible()
                rvStyleTagsSingle.setGone()
                val tagAdapter = CompanyTagsNewAdapter()
                rvStyleTags.adapter = tagAdapter
                tagAdapter.setNewData(tags.take(3))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: SecurityItem?) {
        // Binding is skipped entirely when the adapter has no context yet.
        if (mContext == null) return
        item?.let {
            helper.setText(R.id.tvTitle, it.name.orDashes())
            // The yearly rate's text and colour come from the same value. See colorForRate for the
            // thresholds.
            helper.setText(R.id.tvOperateRate, it.operateRateYear.formatRate())
            helper.setTextColor(
                R.id.tvOperateRate,
                mContext.getColorBy(it.operateRateYear.colorForRate())
            )
            // A null net amount shows "--". Otherwise the signed amount is formatted, and its
            // colour comes from getQuoteColor on the raw value.
            helper.setText(
                R.id.tvBuyNumber, if (it.netSumCurrent == null) "--" else formatToOperationNumber(
                    it.netSumCurrent.orZero()
                )
            )
            helper.setTextColor(
                R.id.tvBuyNumber,
                mContext.getColorBy(getQuoteColor(it.netSumCurrent))
            )
            bindStocks(it, helper)
            // A null name is measured as an empty title when choosing the tag layout.
            bindTags(helper, it.name ?: "", it.tags)
            // Taps on the card wrapper are routed to the adapter's child-click listener, not
            // handled here.
            helper.addOnClickListener(R.id.clWrapper)
        }
    }

    /**
     * Maps a rate to a colour resource: above 0.5 gives red, exactly 0.5 gives gray, anything
     * lower gives green, and null gives gray. For example, 0.62 is red and 0.3 is green. NaN fails
     * both comparisons and falls through to green.
     */
    private fun Double?.colorForRate() = this?.run {
        when {
            this > 0.5 -> R.color.common_quote_red
            this == 0.5 -> R.color.common_quote_gray
            else -> R.color.common_quote_green
        }
    } ?: R.color.common_quote_gray

    /**
     * Redraws all cards only when the flag actually changes, so repeated calls with the same value
     * cost nothing.
     */
    fun setNamesVisible(visible: Boolean) {
        if (namesVisible != visible) {
            namesVisible = visible
            notifyDataSetChanged()
        }
    }

    private fun bindStockPrices(securityStock: SecurityStock, holder: BaseViewHolder) {
        val tvLastPrice = holder.getView<TextView>(R.id.tv_last_price)
        val tvPercent = holder.getView<TextView>(R.id.tv_percent)
        val tvOpenPrice = holder.getView<TextView>(R.id.tv_open_price)
        val tvClosePrice = holder.getView<TextView>(R.id.tv_close_price)
        val tvHighPrice = holder.getView<TextView>(R.id.tv_high_price)
        val tvLowPrice = holder.getView<TextView>(R.id.tv_low_price)

        // With names hidden, the single-stock name is shown as "****". Grid cards get the same
        // flag through their adapter.
        holder.setText(R.id.tv_one_stock_name, if (namesVisible) securityStock.name.orDashes() else "****")
        val tvOneTag = holder.getView<TextView>(R.id.tv_one_tag)
        //净买入
        holder.setText(
            R.id.tv_one_price, if (securityStock.netSum == null) {
                "0.00"
            } else {
                formatToOperationNumber(
                    abs(securityStock.netSum.orZero())
                )
            }
        )

        val quoteColor = getQuoteColor(securityStock.netSum)
        holder.setTextColor(R.id.tv_one_price, mContext.getColorBy(quoteColor))

        // The tag background uses one tint for a positive net amount and the other for zero,
        // negative or null values, which count as 0. The text choice below follows the same rule,
        // so 0 reads "净卖".
        val bg = GradientDrawableBuilder(mContext).run {
            setSolidColor(
                mContext.getColorBy(
                    if (securityStock.netSum.orZero() > 0.0) {
                        R.color.common_brand_1a
                    } else {
                        R.color.color_1A00A622
                    }
                )
            )
            setCornerRadius(2)
            build()
        }
        tvOneTag.background = bg
        tvOneTag.text = if (securityStock.netSum.orZero() > 0.0) {
            "净买"
        } else {
            "净卖"
        }
        tvOneTag.setTextColor(mContext.getColorBy(quoteColor))

        //股票最新价
        tvLastPrice.setPriceText(securityStock.closePx)
        // The percent text and the colour of both the last price and the percent come from
        // pxChangeRate, with null coloured as 0.
        tvPercent.text = StockFormatter.formatPercentValue(securityStock.pxChangeRate, 100.0)
        tvLastPrice.setTextColor(StockFormatter.getChangeColor(mContext, securityStock.pxChangeRate.orZero()))
        tvPercent.setTextColor(StockFormatter.getChangeColor(mContext, securityStock.pxChangeRate.orZero()))

        //开盘价
        tvOpenPrice.setPriceText(securityStock.openPx)
        //收盘价
        tvClosePrice.setPriceText(securityStock.closePx)
        //最高
        tvHighPrice.setPriceText(securityStock.highPx)
        //最低
        tvLowPrice.setPriceText(securityStock.lowPx)

        //根据有没有高开和低开来设置颜色
        val openColor = mContext.getColorBy(
            StockColorHelper.getColorByDiff(
                securityStock.openPx.orZero().toFloat(),
                securityStock.preClosePx.orZero().toFloat()
            ))
        // Each price is compared with the previous close as Float, with null prices and a null
        // previous close taken as 0. For example, a high of 10.5 against a previous close of 10.0
        // takes the rising colour.
        val highColor = mContext.getColorBy(
            StockColorHelper.getColorByDiff(
                securityStock.highPx.orZero().toFloat(),
                securityStock.preClosePx.orZero().toFloat()
            ))
        val lowColor = mContext.getColorBy(
            StockColorHelper.getColorByDiff(
                securityStock.lowPx.orZero().toFloat(),
                securityStock.preClosePx.orZero().toFloat()
            ))
        val closeColor = mContext.getColorBy(
            StockColorHelper.getColorByDiff(
                securityStock.closePx.orZero().toFloat(),
                securityStock.preClosePx.orZero().toFloat()
            ))
        tvOpenPrice.setTextColor(openColor)
        tvHighPrice.setTextColor(highColor)
        tvLowPrice.setTextColor(lowColor)
        tvClosePrice.setTextColor(closeColor)
    }

    private fun bindStocks(securityItem: SecurityItem, holder: BaseViewHolder) {
        // The grid and the single-stock layout are alternatives, and each branch below shows
        // exactly one of them or neither.
        val rvStock = holder.getView<FixedRecycleView>(R.id.rvStock)
        val oneStockLayout = holder.getView<ConstraintLayout>(R.id.one_stock_layout)
        // A null or empty stock list hides both views, so a recycled card keeps no stocks from a
        // previous item.
        if (securityItem.stockList.isNullOrEmpty()) {
            rvStock.setGone()
            oneStockLayout.setGone()
        } else {
            securityItem.stockList?.let { stockList ->
                if (stockList.size == 1) {
                    // The detailed block is used only when the list has exactly one stock.
                    oneStockLayout.setVisible()
                    rvStock.setGone()
                    bindStockPrices(stockList[0], holder)
                    // The Stock for the click is built once from the first entry and captured by
                    // the listener, so the tap opens the stock bound at that moment.
                    val stock = Stock().apply {
                        name = stockList[0].name
                        symbol = stockList[0].symbol
                        market = stockList[0].market
                    }
                    // Debounced, so quick repeated taps do not start the page several times.
                    oneStockLayout.setDebouncedClick {
                        IndividualDragonActivity.start(mContext,stock,"winners_list")
                    }
                } else {
                    oneStockLayout.setGone()
                    rvStock.setVisible()
                    // The grid adapter receives namesVisible as a value at bind time, so a later
                    // toggle reaches the grid only through the rebind that notifyDataSetChanged
                    // triggers.
                    val stocksAdapter = SecurityStockNewAdapter(namesVisible)
                    // Up to nine stocks are shown across 3 columns, which is at most three rows.
                    stocksAdapter.setNewData(stockList.take(9))
                    rvStock.layoutManager = GridLayoutManager(mContext, 3)
                    rvStock.adapter = stocksAdapter
                    // Nested scrolling is turned off so the grid does not scroll on its own inside
                    // the card list.
                    rvStock.isNestedScrollingEnabled = false
                    // Taps on tv_more are routed to the adapter's child-click listener.
                    holder.addOnClickListener(R.id.tv_more)
                }
                // The flag is true only when the list has more than nine stocks. For example, 12
                // stocks pass true, and the grid shows 9 of them. A single stock always passes
                // false.
                holder.setGone(R.id.tv_more, stockList.size > 9)
            }
        }
    }
}
