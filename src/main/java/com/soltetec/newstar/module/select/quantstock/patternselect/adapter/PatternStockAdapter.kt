/*
 * Shows each stock as a name and a coloured change percentage inside cl_recommend_stock_bg and
 * forwards taps to onTagClickListener. Names are replaced by a masked placeholder unless pattern
 * access is granted, and every rebind checks that again.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.pattern.hasPatternPermission
import app.pattern.isSameJobEnabled
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import app.ext.ColorUtils
import pattern.select.stockChangePercentZero
import quote.StockColorUtils
import app.util2.isLoggedIn

class PatternStockAdapter(@LayoutRes layoutId: Int = R.layout.item_pattern_stock) : BaseQuickAdapter<Stock, BaseViewHolder>(layoutId) {

    /**
     * Must be assigned before the first tap; the click handler reads it when the click happens,
     * not when the row is bound.
     */
    lateinit var onTagClickListener: (stock: Stock) -> Unit

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, stock: Stock) {
        val stockItemLayout = helper.getView<ConstraintLayout>(R.id.cl_recommend_stock_bg)
        bindStockItem(helper, stockItemLayout, stock)
        stockItemLayout.setOnClickListener {
            onTagClickListener(stock)
        }
    }

    /**
     * Each payload is cast to Stock and the row is redrawn from it rather than from item; the
     * click listener stays as set by convert.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Stock?, payloads: MutableList<Any>) {
        val stockItemLayout = helper.getView<ConstraintLayout>(R.id.cl_recommend_stock_bg)
        for (data in payloads) {
            bindStockItem(helper, stockItemLayout, data as Stock)
        }
    }

    fun bindStockItem(helper: BaseViewHolder, stockItemLayout: ConstraintLayout, item: Stock) {
        val stockName = helper.getView<TextView>(R.id.stv_name)

        // 涨跌幅颜色：涨为红，跌为绿，平为灰
        val color = when (StockColorUtils.getChangeRate(item).compareTo(0)) {
            1 -> ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_red)
            -1 -> ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_green)
            0 -> ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_gray)
            else -> 0
        }
        // A null or empty name shows as an empty string without calling maskName.
        val name = if (item.name.isNullOrEmpty()) "" else maskName(item.name)
        stockName.text = name
        stockName.setTextColor(ContextCompat.getColor(mContext, com.hyphenate.im.R.color.color_333333))

        helper.setText(R.id.stv_name_num_new, stockChangePercentZero(item, 2))
        helper.setTextColor(R.id.stv_name_num_new, color)
    }

    /**
     * The real name is shown when the user is logged in and has pattern permission, or when
     * isSameJobEnabled is true; because && binds tighter than ||, isSameJobEnabled alone is
     * enough. Otherwise a fixed masked placeholder is returned.
     */
    fun maskName(name: String): String {
        return if (isLoggedIn() && hasPatternPermission() || (isSameJobEnabled(mContext))
        ) {
            name
        } else {
            "**股份"
        }
    }
}
