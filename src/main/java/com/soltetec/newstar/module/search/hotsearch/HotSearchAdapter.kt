/*
 * Adapter for the ranked hot-search list. Each Stock row shows a rank badge, a display name, the
 * price change against the previous close and an add-to-watchlist icon. convert draws the whole
 * row. convertPayloads handles partial refreshes tagged UPDATE_CHANGED (name and change) or
 * UPDATE_ADD (icon only). updateStock finds the row by market code, replaces the item and requests
 * an UPDATE_CHANGED refresh, so live quote updates leave the rank badge as it is.
 */
package com.soltetec.newstar.module.search.hotsearch

import android.util.TypedValue
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import app.ext.ColorUtils
import app.ext.orDoubleDash
import app.stock.format.StockFormatter
import app.util2.StockUtils
import format.NumberFormatUtils
import quote.StockColorUtils

/**
 * Description: 热点股票列表适配器
 */
class HotSearchAdapter : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.layout_hot_search_item) {

    /**
     * Payload tags passed to notifyItemChanged. convertPayloads compares only the first payload
     * against them.
     */
    companion object {
        const val UPDATE_CHANGED = "update_changed"
        const val UPDATE_ADD = "update_add"
    }

    override fun convert(helper: BaseViewHolder, item: Stock?) {
        if (item == null) return
        // Missing prices become 0.0 through the extension functions below before the change is
        // formatted with two decimals.
        helper.setText(
            R.id.item_changed, NumberFormatUtils.formatChange(item.getLastPrice().toFloat(),
                item.getPreClosePrice().toFloat(), 2))
        helper.setTextColor(R.id.item_changed, StockFormatter.getChangeColor(mContext!!, StockColorUtils.getChangeValue(item)))
        helper.setText(R.id.item_name, StockUtils.getDisplayName(item).orDoubleDash())
        helper.setImageResource(
            R.id.item_add_optional,
            if (OptionalManager.isOptional(item)) R.drawable.ic_search_add_has else R.drawable.ic_search_add
        )
        // Registering the icon as a child view sends its taps to the item-child click listener
        // instead of the row click listener.
        helper.addOnClickListener(R.id.item_add_optional)
        // Rows 0 to 2 each get their own badge background with 9dp white text. Every later row
        // uses the shared background with 12dp text in search_count_color. Every branch sets size
        // and color because holders are recycled and would otherwise keep the previous row's
        // style.
        when (helper.adapterPosition) {
            0 -> {
                helper.setBackgroundRes(R.id.item_count_bg, R.drawable.hot_spot_first)
                helper.getView<TextView>(R.id.item_count).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                    setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.white))
                }
            }
            1 -> {
                helper.setBackgroundRes(R.id.item_count_bg, R.drawable.hot_spot_second)
                helper.getView<TextView>(R.id.item_count).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                    setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.white))
                }
            }
            2 -> {
                helper.setBackgroundRes(R.id.item_count_bg, R.drawable.hot_spot_third)
                helper.getView<TextView>(R.id.item_count).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                    setTextColor(ColorUtils.getColor(mContext, com.hyphenate.im.R.color.white))
                }
            }
            else -> {
                helper.setBackgroundRes(R.id.item_count_bg, R.drawable.hot_spot_other)
                helper.getView<TextView>(R.id.item_count).run {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setTextColor(ColorUtils.getColor(mContext, R.color.search_count_color))
                }
            }
        }
        // The displayed rank is one-based, so adapterPosition 0 shows "1" and 3 shows "4".
        helper.setText(R.id.item_count, (helper.adapterPosition + 1).toString())
    }

    /**
     * An empty payload list falls back to the full convert path. Otherwise only payloads[0] is
     * checked, and a payload matching neither tag leaves the row unchanged.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Stock?, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else if (payloads[0] == UPDATE_CHANGED) {
            if (item == null) return
            helper.setText(R.id.item_name, StockUtils.getDisplayName(item).orDoubleDash())
            val lastPrice = item.getLastPrice()
            val preClosePrice = item.getPreClosePrice()
            helper.setText(
                R.id.item_changed, NumberFormatUtils.formatChange(lastPrice.toFloat(),
                    preClosePrice.toFloat(), 2))

            helper.setTextColor(R.id.item_changed, StockFormatter.getChangeColor(mContext!!, StockColorUtils.getChangeValue(item)))
        } else if (payloads[0] == UPDATE_ADD) {
            if (item == null) return
            helper.setImageResource(
                R.id.item_add_optional,
                if (OptionalManager.isOptional(item)) R.drawable.ic_search_add_has else R.drawable.ic_search_add
            )
        }
    }

    /**
     * Both extensions return 0.0 when the statistics or dynaQuotation block is missing, so the
     * change text can still be formatted for stocks without quote data.
     */
    fun Stock.getPreClosePrice(): Double {
        return statistics?.preClosePrice ?: 0.0
    }

    fun Stock.getLastPrice(): Double {
        return dynaQuotation?.lastPrice ?: 0.0
    }

    /**
     * Stocks that are not in the list are ignored. The replacement keeps the same position, so the
     * rank shown for that row does not change.
     */
    fun updateStock(stock: Stock) {
        if (data.isEmpty()) return
        val index = indexOfStock(stock)
        if (index < 0) return
        data[index] = stock
        notifyItemChanged(index, UPDATE_CHANGED)
    }

    /**
     * Matches on marketCode ignoring case and skips null items and items without a code. It
     * returns the first match's position, or -1 when nothing matches.
     */
    fun indexOfStock(stock: Stock): Int {
        data.forEach {
            val s = it ?: return@forEach
            val stockCode = s.marketCode
            if (stockCode != null && stockCode.equals(stock.marketCode, true)) {
                return data.indexOf(s)
            }
        }
        return -1
    }
}
