/*
 * Binds each Stock row to its name, a change percent colored from its change value, and a rank
 * label taken from the row's position in the list.
 */
package com.soltetec.newstar.module.quote.detail.plate

import androidx.appcompat.widget.AppCompatTextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import app.stock.format.StockFormatter
import quote.StockColorUtils
import stockutil.roundedChangeColor
import app.util.DrawableFactory

class LeadingStocksSectorAdapter :
    BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.item_leading_stocks_sector, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: Stock) {
        helper.setText(R.id.tv_stock_name, item.name)
        helper.setText(R.id.tv_percent, StockFormatter.getUpDropPercent2(item))
        helper.setTextColor(
            R.id.tv_percent,
            mContext.roundedChangeColor(StockColorUtils.getChangeValue(item))
        )
        // The rank label is the 1-based layout position. Only ranks 1 to 3 get a colored 4-corner
        // badge; other rows have their background cleared here.
        helper.getView<AppCompatTextView>(R.id.iv_sort).apply {
            // The rank comes from layoutPosition rather than from item data, so it shows where the
            // row sits. Rows that move keep their old number until they are bound again.
            text = (helper.layoutPosition + 1).toString()

            // The null branch matters because a recycled holder may still carry a top-three badge
            // from an earlier row.
            when (helper.layoutPosition) {
                0 -> background = DrawableFactory.createCornerDrawable(mContext, 4, R.color.quote_us)
                1 -> background = DrawableFactory.createCornerDrawable(mContext, 4, R.color.color_FE7A15)
                2 -> background = DrawableFactory.createCornerDrawable(mContext, 4, R.color.color_FFAB0D)
                else -> background = null
            }
        }

    }
}
