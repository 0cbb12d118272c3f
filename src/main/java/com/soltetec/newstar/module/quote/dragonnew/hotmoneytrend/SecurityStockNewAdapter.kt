/*
 * Binds SecurityStock rows to item_institution_view, showing the name or a mask, the size of the
 * net amount, and a net buy or net sell tag. The price text and tag share a color from
 * getQuoteColor, and the tag background is rounded and tinted by the sign. The adapter handles its
 * own item clicks by building a Stock and opening IndividualDragonActivity.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.sina.ggt.httpprovider.data.quote.SecurityStock
import drawable.GradientDrawableBuilder
import app.util.NumberFormatUtils
import evvitix.getQuoteColor
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.ext.orDashes
import kotlin.math.abs

/**
 * 营业部个股列表的 adapter：展示股票名称、净买卖额，点击进入个股龙虎榜。
 */
class SecurityStockNewAdapter(private val showRealName: Boolean) :
    BaseQuickAdapter<SecurityStock, BaseViewHolder>(R.layout.item_institution_view),
    BaseQuickAdapter.OnItemClickListener {

    init {
        // The adapter registers itself as the click listener, so callers do not need to attach
        // one.
        onItemClickListener = this
    }

    override fun convert(helper: BaseViewHolder, sl: SecurityStock) {
        // Names are masked with "****" unless showRealName is set.
        helper.setText(R.id.tv_stock_name, if (showRealName) sl.name.orDashes() else "****")
        val operateTv = helper.getView<TextView>(R.id.tv_tag)
        // A null netSum shows "0.00"; otherwise the absolute value is shown and the sign is
        // carried by the tag and color, so -1500 shows as the formatted 1500 tagged 净卖.
        helper.setText(
            com.hyphenate.im.R.id.tv_price,
            if (sl.netSum == null) "0.00" else NumberFormatUtils.formatSignedCount(abs(NumberUtils.safeDouble(sl.netSum))),
        )
        val colorRes = getQuoteColor(sl.netSum)
        helper.setTextColor(com.hyphenate.im.R.id.tv_price, ColorUtils.getColor(mContext, colorRes))
        operateTv.background =
            GradientDrawableBuilder(mContext)
                .apply {
                    setSolidColor(
                        ColorUtils.getColor(
                            mContext,
                            if (NumberUtils.safeDouble(sl.netSum) > 0) {
                                R.color.common_brand_1a
                            } else {
                                R.color.color_1A00A622
                            },
                        ),
                    )
                    setCornerRadius(2)
                }.build()
        operateTv.text = if (NumberUtils.safeDouble(sl.netSum) > 0) "净买" else "净卖"
        operateTv.setTextColor(ColorUtils.getColor(mContext, colorRes))
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
    ) {
        if (mContext == null) return
        // The cast assumes the clicked row is a SecurityStock; only name, symbol and market are
        // copied into the Stock.
        val data = adapter?.data?.get(position) as SecurityStock
        val stock =
            Stock().apply {
                name = data.name
                symbol = data.symbol
                market = data.market
            }
        IndividualDragonActivity.start(mContext, stock, "winner_market_page", "hot_money")
    }
}
