/*
 * Fills each sector row of the item_select_today_focus layout with a shadow label made from the
 * first four characters of the name, the full name, the introduction, a colored change figure and
 * up to two member stocks with the highest getFormatProfit. convert passes each item to fillItem,
 * which sorts elementStocks in descending order and fills the first container from index 0 and the
 * second from index 1. Rows alternate their background and shadow text color by the parity of
 * layoutPosition. Stock taps go to clickListener, while row taps go through addOnClickListener.
 */
package com.soltetec.newstar.module.select

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.quote.quotelist.helper.QuoteUpDownHelper
import com.sina.ggt.httpprovider.data.QuoteSector
import com.sina.ggt.httpprovider.data.SubStock

class TodayFocusAdapter : BaseQuickAdapter<QuoteSector, BaseViewHolder>(R.layout.item_select_today_focus) {

    /**
     * Must be assigned before a user taps a stock, since reading a lateinit property that was
     * never set throws.
     */
    lateinit var clickListener: ((SubStock) -> Unit)

    override fun convert(helper: BaseViewHolder, item: QuoteSector) {
        fillItem(helper, item)
    }

    protected fun fillItem(helper: BaseViewHolder, item: QuoteSector) {
        val context = helper.itemView.context

        // take(4) keeps at most four characters, so a two-character name shows whole and a
        // six-character name loses its last two.
        helper.setText(R.id.tv_plate_name_shadow, item.name.take(4))
        // Positions 0, 2 and 4 get the first color and positions 1, 3 and 5 get the second, the
        // same parity used for the background below.
        helper.setTextColor(R.id.tv_plate_name_shadow, Color.parseColor(if (helper.layoutPosition % 2 == 0) "#80D9E3F3" else "#80EADCB1"))
        helper.setText(com.nortevio.silver.R.id.tv_plate_name, item.name)
        helper.setText(com.nortevio.silver.R.id.tv_desc, item.introduction)
        helper.setText(com.nortevio.silver.R.id.tv_plate_profit, QuoteUpDownHelper.formatUpDown(item.upDown))
        helper.setTextColor(com.nortevio.silver.R.id.tv_plate_profit, QuoteUpDownHelper.getUpDownColor(context, item.upDown))

        val stockContainerView1 = helper.getView<LinearLayout>(com.nortevio.silver.R.id.ll_stock_container_1)
        val stockContainerView2 = helper.getView<LinearLayout>(com.nortevio.silver.R.id.ll_stock_container_2)
        if (item.elementStocks.isNotEmpty()) {
            // For values 1.2, -0.5 and 3.4, container one shows the 3.4 stock and container two
            // shows the 1.2 stock.
            val stock = item.elementStocks.sortedByDescending { it.getFormatProfit() }[0]
            val color = QuoteUpDownHelper.getUpDownColor(context, stock.getFormatProfit())
            stockContainerView1.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_name_1).text = stock.name
            // The stock name is tinted with the same up or down color as its profit figure.
            stockContainerView1.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_name_1).setTextColor(color)
            stockContainerView1.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_profit_1).text = QuoteUpDownHelper.formatUpDown(stock.getFormatProfit())
            stockContainerView1.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_profit_1).setTextColor(color)
            // A zero profit passes 0, which removes any arrow left from a recycled row.
            val drawableRes = when {
                stock.getFormatProfit() > 0 -> R.mipmap.ic_index_quote_up
                stock.getFormatProfit() < 0 -> {
                    R.mipmap.ic_index_quote_down
                }
                else -> {
                    0
                }
            }
            stockContainerView1.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_profit_1).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
            // The lambda captures the stock chosen in this bind, so a recycled view reports the
            // stock of its current item.
            stockContainerView1.setOnClickListener { clickListener.invoke(stock) }
        }

        // Runs only with two or more stocks; sorting again yields the same order, so index 1 is
        // the runner-up.
        if (item.elementStocks.size > 1) {
            val stock = item.elementStocks.sortedByDescending { it.getFormatProfit() }[1]
            val color = QuoteUpDownHelper.getUpDownColor(context, stock.getFormatProfit())
            stockContainerView2.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_name_2).text = stock.name
            stockContainerView2.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_name_2).setTextColor(color)
            stockContainerView2.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_profit_2).text = QuoteUpDownHelper.formatUpDown(stock.getFormatProfit())
            stockContainerView2.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_profit_2).setTextColor(color)
            val drawableRes = when {
                stock.getFormatProfit() > 0 -> R.mipmap.ic_index_quote_up
                stock.getFormatProfit() < 0 -> {
                    R.mipmap.ic_index_quote_down
                }
                else -> {
                    0
                }
            }
            stockContainerView2.findViewById<TextView>(com.nortevio.silver.R.id.tv_stock_profit_2).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
            stockContainerView2.setOnClickListener { clickListener.invoke(stock) }
        }

        // Visibility is set after both fills, so a recycled row that once showed stocks hides the
        // containers its new item cannot fill.
        stockContainerView1.visibility = if (item.elementStocks.isNotEmpty()) View.VISIBLE else View.GONE
        stockContainerView2.visibility = if (item.elementStocks.size > 1) View.VISIBLE else View.GONE

        // Even positions get the first drawable and odd positions the second.
        helper.setBackgroundRes(com.nortevio.silver.R.id.rl_item_container, if (helper.layoutPosition % 2 == 0) R.drawable.bg_select_today_focus_blue else R.drawable.bg_select_today_focus_yellow)
        // Lets the adapter's item-child click listener receive taps on the whole row container,
        // separately from the per-stock clickListener.
        helper.addOnClickListener(com.nortevio.silver.R.id.rl_item_container)
    }

}
