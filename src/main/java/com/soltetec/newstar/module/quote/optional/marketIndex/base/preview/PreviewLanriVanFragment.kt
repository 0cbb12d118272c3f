/*
 * Shows one index's price, change and change percent in the quote panel inherited from
 * BaseHKUSLanrivanFragment. The index comes in as a Serializable argument set by newInstance and
 * is read before the parent's view setup. Between onResume and onPause, each StockEvent is taken
 * on the main thread, filtered to that index, and turned into three formatted strings and a colour
 * for updatePrices.
 */
package com.soltetec.newstar.module.quote.optional.marketIndex.base.preview

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.market.index.MarketIndex
import app.news2.StockEvent
import com.soltetec.newstar.module.quote.detail.lanrivan.BaseHKUSLanrivanFragment
import format.NumberFormatUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 指数预览的盘口：显示指数的现价、涨跌额和涨跌幅，随行情推送更新。
 */
class PreviewLanriVanFragment : BaseHKUSLanrivanFragment() {

    private lateinit var marketIndex: MarketIndex

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs before super.onViewCreated, so the field is set before the parent's view
        // setup. A fragment built without newInstance has no arguments, and requireArguments
        // throws.
        marketIndex = requireArguments().getSerializable(KEY_INDEX) as MarketIndex
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The fragment is subscribed only while resumed. Pushes that arrive while it is paused are
        // dropped, and the last values stay on screen.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        val stock = event.stock ?: return
        // Only pushes for this index (market + code, any case) are shown.
        if (!stock.marketCode.equals(marketIndex.toStock().marketCode, true)) return
        val last = stock.lastPrice.toFloat()
        // A push without a previous close is skipped whole, because both the change and the
        // percent need it.
        val preClose = stock.statistics?.preClosePrice?.toFloat() ?: return
        val digits = stock.decimalDigits
        // Price and change use the stock's own digit count, while the percent always has 2 digits.
        // The colour follows the sign of last - preClose: for example 3050 against 3000 passes
        // +50.
        updatePrices(
            NumberFormatUtils.formatPrice(last.toDouble(), false, digits),
            NumberFormatUtils.formatChange(last, preClose, digits),
            NumberFormatUtils.formatChangePercent(last, preClose, 2),
            NumberFormatUtils.getChangeColor(requireContext(), last - preClose)
        )
    }

    companion object {
        private const val KEY_INDEX = "KEY_INDEX"

        /**
         * This is the only place that sets the argument onViewCreated reads.
         */
        fun newInstance(marketIndex: MarketIndex): PreviewLanriVanFragment {
            return PreviewLanriVanFragment().apply {
                arguments = bundleOf(KEY_INDEX to marketIndex)
            }
        }
    }
}
