/*
 * Shows one stock's name, joined code and trade date, then updates its price, change and amount
 * from live quote events. The parameters go into the arguments bundle in newInstance, are read
 * back in onCreate, fill the header in onViewCreated and filter events in onQuoteEvent. The
 * fragment is on the default EventBus from onCreate until onDestroy.
 */
package com.soltetec.vitrualanchor.logic.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.nortevio.stock.vachart.util.ValueFormatter
import com.soltetec.vitrualanchor.databinding.VaFragmentSimpleMarketBinding
import com.soltetec.vitrualanchor.logic.data.FuncParams

import event.RefreshQuoteEvent as QuoteEvent

import chart.style.CategoryMapper
import chart.style.classify

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SimpleMarketFragment : Fragment() {
    companion object {
        /**
         * Stores params, which may be null, under the same key that onCreate reads back.
         */
        fun newInstance(params: FuncParams?): SimpleMarketFragment {
            val fragment = SimpleMarketFragment()
            val args = Bundle()
            args.putParcelable("key_func_params", params)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The binding is inflated from the fragment's own layoutInflater on first access and then
     * kept, so every call to onCreateView returns the same root view.
     */
    val binding by lazy {
        VaFragmentSimpleMarketBinding.inflate(layoutInflater)
    }

    var params: FuncParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister call in onDestroy, and any event posted in between reaches
        // onQuoteEvent.
        EventBus.getDefault().register(this@SimpleMarketFragment)
        arguments?.let {
            params = it.getParcelable("key_func_params")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no params the header keeps its layout defaults.
        params?.let { p ->
            binding.stockInfo.setInfo(
                p.name,
                CategoryMapper.joinCode(p.symbol, p.market),
                ValueFormatter.formatDate(p.tradeDate)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@SimpleMarketFragment)
    }

    /**
     * Events arrive on the main thread, so the views can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuoteEvent(quoteEvent: QuoteEvent?) {
        val viewBinding = binding
        // An event without a symbol or market is dropped before it is compared.
        if (quoteEvent == null || quoteEvent.symbol() == null || quoteEvent.market() == null) return
        // Only quotes of the stock shown here update the view
        val isSymbolMatch =
            quoteEvent.symbol().equals(params?.symbol, true)
        if (!isSymbolMatch) return
        // The market is also compared ignoring case, so "sh" matches "SH". If params is null, both
        // comparisons are false and every event is ignored.
        val isMarketMatch =
            quoteEvent.market().equals(params?.market, true)
        if (!isMarketMatch) return
        viewBinding.apply {
            price.text = ValueFormatter.formatValue(quoteEvent.price(), 2)
            changePct.text = ValueFormatter.formatPercent(quoteEvent.changePct(), 2, true)
            // Both texts take the colour that classify derives from the change percentage.
            price.setTextColor(classify(quoteEvent.changePct()))
            changePct.setTextColor(classify(quoteEvent.changePct()))
            amount.text = ValueFormatter.formatLargeNumber(quoteEvent.amount(), 2)
        }

    }
}
