/*
 * Renders a stock as a tag whose background and text colour follow the sign of its change value.
 * The change is computed from the last price against the previous close. Clicks are handed to the
 * caller through a listener that must be assigned beforehand. The layout and end-margin style are
 * chosen at construction.
 */
package com.soltetec.newstar.module.home.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.hyphenate.im.R as ImR
import app.ext.ColorUtils
import app.util.DensityUtils
import format.NumberFormatUtils
import quote.StockColorUtils

class CommonStockAdapter (layoutResId: Int = R.layout.item_common_stock, val tagStyle: Int = 0) : BaseQuickAdapter<Stock, BaseViewHolder>(layoutResId) {

    /**
     * The listener must be assigned before any tag is tapped. Reading the lateinit property while
     * it is still unset throws when the tag's click handler runs.
     */
    lateinit var onTagClickListener : ((Stock) -> Unit)

    public override fun convert(helper: BaseViewHolder, stock: Stock) {
        val stockBg = helper.getView<LinearLayout>(R.id.cl_common_stock_bg)
        val stvName = helper.getView<TextView>(R.id.stv_name)
        val stvRange = helper.getView<TextView>(R.id.stv_range)
        val changeValue = StockColorUtils.getChangeValue(stock)
        val bgRes: Int
        val quoteColor: Int
        // A compare result of 1 selects the rise drawable with red text, and -1 selects the fall
        // drawable with green text. Any other result, such as zero change, uses the plain item
        // background with grey text.
        when (changeValue.compareTo(0)) {
            1 -> {
                bgRes = R.drawable.bg_stock_tag_rise_round
                quoteColor = ImR.color.common_quote_red
            }
            -1 -> {
                bgRes = R.drawable.bg_stock_tag_fall_round
                quoteColor = ImR.color.common_quote_green
            }
            else -> {
                bgRes = R.drawable.bg_stock_item
                quoteColor = ImR.color.common_quote_gray
            }
        }
        val itemName = stock.name
        stvRange.setTextColor(ColorUtils.getColor(mContext, quoteColor))
        stockBg.setBackgroundResource(bgRes)
        val lastPrice = stock.lastPrice.toFloat()
        // When statistics or the previous close is missing, 0f is passed to calcChange as the base
        // price.
        val preClosePrice = stock.statistics?.preClosePrice?.toFloat() ?: 0f
        stvName.text = itemName
        stvRange.text = NumberFormatUtils.calcChange(lastPrice, preClosePrice, 2).toString()
        val params = stockBg.layoutParams as RecyclerView.LayoutParams
        // tagStyle 1 gives a 12dp end margin, and any other value gives 8dp.
        params.marginEnd = if (tagStyle == 1) DensityUtils.dpToPx(12) else DensityUtils.dpToPx(8)
        stockBg.layoutParams = params
        stockBg.setOnClickListener {
            onTagClickListener.invoke(stock)
        }
    }

    companion object
}
