/*
 * Fills each sector row of a list with its name, introduction and change figure, the latter on a
 * background from QuoteUpDownHelper, then up to two member stocks with the highest formatProfit
 * and an average chart fragment. convert passes each item to fillItem, which sorts elementStocks
 * descending by formatProfit and fills the first stock container from index 0 and the second from
 * index 1. Stock taps go to clickListener, while row taps go through addOnClickListener.
 */
package com.soltetec.newstar.module.select

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.nortevio.silver.R
import com.nortevio.stock.chart.model.CategoryInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.quote.quotelist.helper.QuoteUpDownHelper
import com.sina.ggt.httpprovider.data.QuoteSector
import com.sina.ggt.httpprovider.data.SubStock

class NewTodayFocusAdapter protected constructor(
    private val fragmentManager: FragmentManager
) : BaseQuickAdapter<QuoteSector, BaseViewHolder>(0) {

    /**
     * Must be assigned before a user taps a stock, since reading an unset lateinit property
     * throws.
     */
    lateinit var clickListener: ((SubStock) -> Unit)

    override fun convert(helper: BaseViewHolder, item: QuoteSector) {
        fillItem(helper, item)
    }

    protected fun fillItem(helper: BaseViewHolder, item: QuoteSector) {
        val context = helper.itemView.context

        helper.setText(R.id.tv_plate_name, item.name)
        helper.setText(R.id.tv_desc, item.introduction)
        val tvPlateProfit = helper.getView<TextView>(R.id.tv_plate_profit)
        tvPlateProfit.text = QuoteUpDownHelper.formatUpDown(item.upDown)
        tvPlateProfit.background = QuoteUpDownHelper.getUpDownBackground(context, item.upDown)

        val stockContainerView1 = helper.getView<LinearLayout>(R.id.ll_stock_container_1)
        val stockContainerView2 = helper.getView<LinearLayout>(R.id.ll_stock_container_2)
        if (item.elementStocks.isNotEmpty()) {
            // For formatProfit values 1.2, -0.5 and 3.4, the first container shows the 3.4 stock
            // and the second shows the 1.2 stock.
            val stock = item.elementStocks.sortedByDescending { it.formatProfit }[0]
            val color = QuoteUpDownHelper.getUpDownColor(context, stock.formatProfit)
            stockContainerView1.findViewById<TextView>(R.id.tv_stock_name_1).text = stock.name
            stockContainerView1.findViewById<TextView>(R.id.tv_stock_profit_1).text = QuoteUpDownHelper.formatUpDown(stock.formatProfit)
            stockContainerView1.findViewById<TextView>(R.id.tv_stock_profit_1).setTextColor(color)
            // A zero profit passes 0, which removes any arrow that a recycled row still showed.
            val drawableRes = when {
                stock.formatProfit > 0 -> com.soltetec.newstar.R.mipmap.ic_index_quote_up
                stock.formatProfit < 0 -> {
                    com.soltetec.newstar.R.mipmap.ic_index_quote_down
                }
                else -> {
                    0
                }
            }
            stockContainerView1.findViewById<TextView>(R.id.tv_stock_profit_1).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
            // The lambda captures the stock picked in this bind, so a recycled view reports the
            // stock of its current item.
            stockContainerView1.setOnClickListener { clickListener.invoke(stock) }
        }

        if (item.elementStocks.size > 1) {
            // Runs only with two or more stocks; sorting again gives the same order, so index 1 is
            // the runner-up.
            val stock = item.elementStocks.sortedByDescending { it.formatProfit }[1]
            val color = QuoteUpDownHelper.getUpDownColor(context, stock.formatProfit)
            stockContainerView2.findViewById<TextView>(R.id.tv_stock_name_2).text = stock.name
            stockContainerView2.findViewById<TextView>(R.id.tv_stock_profit_2).text = QuoteUpDownHelper.formatUpDown(stock.formatProfit)
            stockContainerView2.findViewById<TextView>(R.id.tv_stock_profit_2).setTextColor(color)
            val drawableRes = when {
                stock.formatProfit > 0 -> com.soltetec.newstar.R.mipmap.ic_index_quote_up
                stock.formatProfit < 0 -> {
                    com.soltetec.newstar.R.mipmap.ic_index_quote_down
                }
                else -> {
                    0
                }
            }
            stockContainerView2.findViewById<TextView>(R.id.tv_stock_profit_2).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
            stockContainerView2.setOnClickListener { clickListener.invoke(stock) }
        }

        // Visibility is set after both fills, so an empty list hides both containers and a single
        // stock hides the second, even on a row recycled from one that showed them.
        stockContainerView1.visibility = if (item.elementStocks.isNotEmpty()) View.VISIBLE else View.GONE
        stockContainerView2.visibility = if (item.elementStocks.size > 1) View.VISIBLE else View.GONE

        helper.addOnClickListener(R.id.rl_item_container)

        //add avg chart
        val chartFragment = AvgChartFragment.newInstance(toCategoryInfo(item), "")
        // Each bind builds a new AvgChartFragment and commits a replace into the rl_chart
        // container through the FragmentManager passed to the constructor.
        fragmentManager
            .beginTransaction()
            .replace(com.soltetec.newstar.R.id.rl_chart, chartFragment)
            .commit()
    }

    /**
     * Marks the chart input as a plate with type 0, keyed by the sector's market and code; the
     * flags are the same for every sector.
     */
    private fun toCategoryInfo(sector: QuoteSector): CategoryInfo {
        return CategoryInfo().apply {
            setMarketCode(sector.market, sector.code)
            type = 0
            isPlate = true
            isHkUsHsgt = true
            name = sector.name
        }
    }

}
