/*
 * Binds each strategy stock row: its name, its price at two decimals and its change text. Price
 * and change are colored red by default, gray when the change is null, "0.00%" or "--", and green
 * when it starts with "-". Clicks on four views are registered with the adapter's child-click
 * handling. The add-to-watchlist view is disabled once the stock is already in a watchlist group.
 */
package com.soltetec.newstar.module.select

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.StrategyPickStock
import app.ext.ColorUtils
import format.NumberFormatUtils

class StrategyInnerStockAdapter : BaseQuickAdapter<StrategyPickStock.StrategyStock, BaseViewHolder>(
    R.layout.item_strategy_inner_stock){

    override fun convert(helper: BaseViewHolder, item: StrategyPickStock.StrategyStock) {
        val redColor = ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_red)
        val greenColor = ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_green)
        val grayColor = ColorUtils.getColor(mContext, com.hyphenate.im.R.color.common_quote_gray)
        helper.setText(R.id.tv_stock_name, item.name)
        helper.setText(R.id.tv_stock_price, NumberFormatUtils.formatPrice(item.price, false, 2))
        helper.setText(R.id.tv_stock_percent, item.upDownVal)

        var color = redColor
        val percent = item.upDownVal
        // The color is decided from the text alone, so any string that does not start with "-" is
        // treated as a rise.
        if (percent == null || "0.00%" == percent || "--" == item.upDownVal) {
            color = grayColor
        } else if (percent.startsWith("-")) {
            color = greenColor
        }
        helper.setTextColor(R.id.tv_stock_price, color)
        helper.setTextColor(R.id.tv_stock_percent, color)

        helper.addOnClickListener(R.id.iv_add_optional, R.id.tv_stock_name, R.id.tv_stock_percent, R.id.tv_stock_price)

        //添加自选
        helper.getView<TextView>(R.id.iv_add_optional).isEnabled = !OptionalManager.isCodeInGroups(item.market + item.symbol)
    }
}
