/*
 * Shows a five-level order book of buy and sell price and volume rows, plus a latest price with
 * its change rate. The owner calls updateQuotation or resetQuotationAsync from any thread; both
 * post their work to the view's message queue so the text views are only written from the UI
 * thread. Views are looked up once through findCachedView and kept in viewCache, and the init
 * block fills four five-element lists that map level i to its text views. Tapping a row sends that
 * row's displayed price text to the registered BuyOrSellListener.
 */
package com.example.lorrorix.buysell.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorneza.data.DynaQuotation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.soltetec.newstar.base.support.widget.DinTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import util.MathUtils
import android.text.TextUtils
import format.NumberFormatUtil

/**
 * Describe ：五档数据
 */
@NBSInstrumented
class FiveOrderView @JvmOverloads constructor(val mContext: Context?, attrs: AttributeSet? = null,
                                              defStyle: Int = 0) : LinearLayout(mContext, attrs, defStyle),
        View.OnClickListener {
    /**
     * Maps a resource id to the view found for it; only non-null lookups are stored, so a missing
     * id is searched again on every call.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Holds the five buy price views, level one first; they are the views with ids ending in
     * _percent, so those ids hold prices, not percentages.
     */
    var buyPriceViews: List<TextView>? = null
    var buyVolumeViews: List<TextView>? = null
    var sellPriceViews: List<TextView>? = null
    var sellVolumeViews: List<TextView>? = null
    /**
     * Stays null until setBuyOrSellOnClickListener is called; until then, row taps do nothing.
     */
    var buyOrSellListener: BuyOrSellListener? = null

    /**
     * Inflates the layout with this view as parent, so every later findCachedView call searches
     * inside it; each `as` cast throws if the layout lacks one of the ids.
     */
    init {
        LayoutInflater.from(mContext).inflate(com.example.lorrorix.R.layout.widget_stock_simulate_five_order, this, true)
        // Each list's position i matches quotation index i in updateQuotationViews.
        buyPriceViews = listOf(findCachedView(com.example.lorrorix.R.id.tv_buy_one_percent) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_buy_two_percent) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_buy_three_percent) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_buy_four_percent) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_buy_five_percent) as DinTextView)
        buyVolumeViews = listOf(findCachedView(com.example.lorrorix.R.id.tv_buy_one) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_buy_two) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_buy_three) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_buy_four) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_buy_five) as DinTextView)
        sellPriceViews = listOf(findCachedView(com.example.lorrorix.R.id.tv_sell_one_percent) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_sell_two_percent) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_sell_three_percent) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_sell_four_percent) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_sell_five_percent) as DinTextView)
        sellVolumeViews = listOf(findCachedView(com.example.lorrorix.R.id.tv_sell_one) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_sell_two) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_sell_three) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_sell_four) as DinTextView,
                findCachedView(com.example.lorrorix.R.id.tv_sell_five) as DinTextView)
        (findCachedView(com.example.lorrorix.R.id.rl_five_buy_one) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_buy_two) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_buy_three) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_buy_four) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_buy_five) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_sell_one) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_sell_two) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_sell_three) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_sell_four) as RelativeLayout).setOnClickListener(this)
        (findCachedView(com.example.lorrorix.R.id.rl_five_sell_five) as RelativeLayout).setOnClickListener(this)
    }

    // Fills the buy and sell rows from the quotation; any failure is only logged
    fun updateQuotationViews(quotation: DynaQuotation?,
                             view: FiveOrderView,
                             lastClosePrice: Float,
                             rate: String) {
        // Any exception, including a null quotation from the `!!` or an index past the fifth row,
        // is caught here; rows already written keep their new text, and the last price is not
        // updated.
        try {
            // Loops over the buy price list's indices. The volume list must be at least as long,
            // and more than five levels makes get(i) throw.
            for (i in quotation!!.buyPriceList.indices) {
                view.buyPriceViews?.get(i)?.text = view.formatPrice(quotation.buyPriceList[i].toFloat())
                // Compares each level's price to the previous close. For example, a price of 10.5
                // against a close of 10.0 gives +0.5 and the rise color.
                view.buyPriceViews?.get(i)?.setTextColor(view.priceColor(quotation.buyPriceList[i].toFloat(), lastClosePrice))
                view.buyVolumeViews?.get(i)?.text = view.formatVolume(quotation.buyVolumeList[i].toLong())
            }
            for (i in quotation.sellPriceList.indices) {
                view.sellPriceViews?.get(i)?.text = view.formatPrice(quotation.sellPriceList[i].toFloat())
                view.sellPriceViews?.get(i)?.setTextColor(view.priceColor(quotation.sellPriceList[i].toFloat(), lastClosePrice))
                view.sellVolumeViews?.get(i)?.text = view.formatVolume(quotation.sellVolumeList[i].toLong())
            }
            // Passes the latest price as the first argument; updateLastPrice names it change but
            // only formats it as a price.
            view.updateLastPrice(quotation.lastPrice.toFloat(), rate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes its target as a parameter, like updateQuotationViews, and is run by
     * resetQuotationAsync. It puts "--" in every row, which also stops dispatchPercent from firing
     * for those rows.
     */
    fun resetViews(view: FiveOrderView) {
        for (i in view.buyPriceViews!!.indices) {
            view.buyPriceViews?.get(i)?.text = "--"
            // If mContext is null, the row keeps its old color and only the text is reset.
            view.mContext?.resources?.getColor(com.example.lorrorix.R.color.simulate_five_tv_0A1428)?.let { color ->
                view.buyPriceViews?.get(i)?.setTextColor(color)
            }
            view.buyVolumeViews?.get(i)?.text = "--"
        }
        // Same reset for the sell side; the two loops are kept apart because the lists are
        // separate.
        for (i in view.sellPriceViews!!.indices) {
            view.sellPriceViews?.get(i)?.text = "--"
            view.mContext?.resources?.getColor(com.example.lorrorix.R.color.simulate_five_tv_0A1428)?.let { color ->
                view.sellPriceViews?.get(i)?.setTextColor(color)
            }
            view.sellVolumeViews?.get(i)?.text = "--"
        }
        (view.findCachedView(com.example.lorrorix.R.id.tv_new_num) as DinTextView).text = "--"
        (view.findCachedView(com.example.lorrorix.R.id.tv_new_percent) as DinTextView).text = "--"
        (view.findCachedView(com.example.lorrorix.R.id.tv_new_num) as DinTextView).setTextColor(view.resources.getColor(com.example.lorrorix.R.color.simulate_five_tv_0A1428))
        (view.findCachedView(com.example.lorrorix.R.id.tv_new_percent) as DinTextView).setTextColor(view.resources.getColor(com.example.lorrorix.R.color.simulate_five_tv_0A1428))
    }

    /**
     * Sends the text currently shown, not a number. Rows that are empty or start with "--" (reset,
     * or zero price) are ignored, so the listener only gets real formatted prices.
     */
    fun dispatchPercent(textView: TextView) {
        if (!TextUtils.isEmpty(textView.text.toString()) && !textView.text.toString().startsWith("--")) {
            if (buyOrSellListener != null) {
                buyOrSellListener!!.onPercentClick(textView.text.toString())
            }
        }
    }

    /**
     * A zero volume shows the same "--" placeholder as a zero price.
     */
    fun formatVolume(volume: Long): String {
        return if (volume == 0L) {
            "--"
        } else {
            // shown divided by 100, with one decimal
            NumberFormatUtil.format(volume / 100.0, false, 1)
        }
    }

    /**
     * Uses an exact float compare, so only a price of exactly 0 shows "--". Any other value is
     * formatted to two decimals, for example 12.3 as MathUtils renders it with two places.
     */
    fun formatPrice(price: Float): String {
        return if (price == 0f) {
            "--"
        } else {
            // The value is formatted by MathUtils, and the text shown depends on its rounding.
            MathUtils.format(price, 2)
        }
    }

    /**
     * Can be called from a background thread. post queues the update, so it runs later on the UI
     * thread, in the order calls were made relative to resetQuotationAsync.
     */
    fun updateQuotation(quotation: DynaQuotation?, lastClosePrice: Float, rate: String) {
        val view = this
        view.post { updateQuotationViews(quotation, view, lastClosePrice, rate) }
    }

    /**
     * Negative values give one fixed color, positive values another, and exactly zero a third,
     * neutral one.
     */
    fun changeColor(change: Float): Int {
        return if (change < 0) {
            Color.parseColor("#08AA5C")
        } else {
            Color.parseColor(if (change > 0) "#E63535" else "#98A0B3")
        }
    }

    /**
     * A zero price is treated as missing and gets the neutral color, whatever the previous close
     * is.
     */
    fun priceColor(lastPrice: Float, lastClosePrice: Float): Int {
        return if (lastPrice == 0f) {
            Color.parseColor("#98A0B3")
        } else {
            // The difference sets the color, for example 9.8 - 10.0 = -0.2 gives the fall color.
            changeColor(lastPrice - lastClosePrice)
        }
    }

    /**
     * Like updateQuotation, this queues the reset on the UI thread instead of clearing the views
     * now.
     */
    fun resetQuotationAsync() {
        val view = this
        view.post { resetViews(view) }
    }

    /**
     * The color comes only from the text of rate, not from the numeric value, so the caller must
     * prefix the rate with "+" or "-" to get a colored display.
     */
    fun updateLastPrice(change: Float, rate: String) {
        (findCachedView(com.example.lorrorix.R.id.tv_new_num) as DinTextView).text = formatPrice(change)
        (findCachedView(com.example.lorrorix.R.id.tv_new_percent) as DinTextView).text = rate
        // The "--" test is needed here because "--" also starts with "-". Without it, the
        // placeholder would take the fall color. For example, "-1.20%" goes into this branch and
        // "--" falls through to the neutral branch.
        if (rate.startsWith("-") && !rate.startsWith("--")) {
            (findCachedView(com.example.lorrorix.R.id.tv_new_num) as DinTextView).setTextColor(resources.getColor(com.example.lorrorix.R.color.color_02AC48))
            (findCachedView(com.example.lorrorix.R.id.tv_new_percent) as DinTextView).setTextColor(resources.getColor(com.example.lorrorix.R.color.color_02AC48))
        } else if (rate.startsWith("+")) {
            (findCachedView(com.example.lorrorix.R.id.tv_new_num) as DinTextView).setTextColor(resources.getColor(com.example.lorrorix.R.color.color_E63535))
            (findCachedView(com.example.lorrorix.R.id.tv_new_percent) as DinTextView).setTextColor(resources.getColor(com.example.lorrorix.R.color.color_E63535))
        } else if (rate.startsWith("--")) {
            (findCachedView(com.example.lorrorix.R.id.tv_new_num) as DinTextView).setTextColor(resources.getColor(com.example.lorrorix.R.color.simulate_98A0B3))
            (findCachedView(com.example.lorrorix.R.id.tv_new_percent) as DinTextView).setTextColor(resources.getColor(com.example.lorrorix.R.color.simulate_98A0B3))
        } else {
            (findCachedView(com.example.lorrorix.R.id.tv_new_num) as DinTextView).setTextColor(resources.getColor(com.example.lorrorix.R.color.simulate_98A0B3))
            (findCachedView(com.example.lorrorix.R.id.tv_new_percent) as DinTextView).setTextColor(resources.getColor(com.example.lorrorix.R.color.simulate_98A0B3))
        }
    }

    /**
     * Each of the ten rows registered in init ends up here with its own id.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing is sent.
        val id = v?.id
        // Each row is mapped to the price view of the same side and level, so a tap sends that
        // level's price string.
        when (id) {
            com.example.lorrorix.R.id.rl_five_buy_one -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_buy_one_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_buy_two -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_buy_two_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_buy_three -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_buy_three_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_buy_four -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_buy_four_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_buy_five -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_buy_five_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_sell_one -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_sell_one_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_sell_two -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_sell_two_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_sell_three -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_sell_three_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_sell_four -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_sell_four_percent) as DinTextView)
            com.example.lorrorix.R.id.rl_five_sell_five -> dispatchPercent(findCachedView(com.example.lorrorix.R.id.tv_sell_five_percent) as DinTextView)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setBuyOrSellOnClickListener(buyOrSellListener: BuyOrSellListener) {
        this.buyOrSellListener = buyOrSellListener
    }

    /**
     * Caches on first success and returns null for ids not in the inflated layout; callers cast
     * the result with `as`, which throws on null.
     */
    fun findCachedView(resId: Int): View? {
        return viewCache[resId] ?: findViewById<View>(resId)?.apply { viewCache[resId] = this }
    }

    /**
     * onPercentClick receives the formatted price text of the tapped row, such as the two-decimal
     * output of formatPrice, never "--" or empty text.
     */
    interface BuyOrSellListener {
        fun onPercentClick(percent: String)
    }
}
