/*
 * Binds each Stock to a tag-style row that shows its name and change percent. Each text view is
 * resized to the measured width of its text. The row background is tinted by the sign found in the
 * formatted change. A tap on the row is passed to onTagClickListener, and the text color of the
 * percent comes from StockColorUtils and StockFormatter.
 */
package com.soltetec.newstar.module.headline.detail

import android.graphics.Paint
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import app.stock.format.StockFormatter
import format.NumberFormatUtils
import quote.StockColorUtils

class SpecialTopicStockAdapter : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.item_special_topic_stock) {
    /**
     * This is read only inside the row click handler, so it must be assigned before the first row
     * is tapped.
     */
    lateinit var onTagClickListener: (stock: Stock) -> Unit

    override fun convert(helper: BaseViewHolder, stock: Stock) {
        val llStock = helper.getView<LinearLayout>(R.id.ll_stock)
        llStock.setOnClickListener {
            onTagClickListener.invoke(stock)
        }
        // The result is passed to StockFormatter.getChangeColor below to pick the percent text
        // color.
        val changColor = StockColorUtils.computeChange(stock)
        helper.setText(R.id.tv_stock_name, stock.name)
        val stockNameTv = helper.getView<TextView>(R.id.tv_stock_name)
        val stockRangeTv = helper.getView<DinMediumCompatTextView>(R.id.tv_stock_range)

        val nameParams = (stockNameTv.layoutParams as LinearLayout.LayoutParams)
        // The width is set to the measured pixel width of the name, so the name view takes exactly
        // its content width inside the LinearLayout.
        nameParams.width = measureTextWidth(stockNameTv.paint, stock.name)
        stockNameTv.layoutParams = nameParams
        // A missing quotation or statistics value becomes 0f before formatting.
        val stockRange = NumberFormatUtils.formatChangePercent(stock.dynaQuotation?.lastPrice?.toFloat() ?: 0f,
            stock.statistics?.preClosePrice?.toFloat() ?: 0f, 2)
        val rangeParams = (stockRangeTv.layoutParams as LinearLayout.LayoutParams)
        rangeParams.width = measureTextWidth(stockRangeTv.paint, stockRange)
        stockRangeTv.layoutParams = rangeParams
        // The suspension check comes first, so a suspended stock keeps the neutral background
        // whatever sign its text contains. After that, "+" picks the rise background and "-" picks
        // the fall background. Null text, or text with neither sign, stays neutral.
        when {
            stockRange != null && stockRange.contains("停牌") -> llStock.setBackgroundResource(R.drawable.bg_stock_item)
            stockRange != null && stockRange.contains("+") -> llStock.setBackgroundResource(R.drawable.bg_stock_tag_rise_round)
            stockRange != null && stockRange.contains("-") -> llStock.setBackgroundResource(R.drawable.bg_stock_tag_fall_round)
            else -> llStock.setBackgroundResource(R.drawable.bg_stock_item)
        }
        helper.setText(R.id.tv_stock_range, stockRange)
        helper.setTextColor(
            R.id.tv_stock_range,
            StockFormatter.getChangeColor(mContext, changColor)
        )
        // This runs on every bind, so the percent text is always 12 dip whatever the layout
        // declares.
        stockRangeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
    }

    /**
     * 测量text长度
     * Measure text length
     */
    private fun measureTextWidth(paint: Paint, text: String?): Int {
        // The float width is truncated toward zero by toInt.
        return paint.measureText(text).toInt()
    }
}
