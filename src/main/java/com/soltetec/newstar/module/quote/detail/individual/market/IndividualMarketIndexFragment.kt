package com.soltetec.newstar.module.quote.detail.individual.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.FragmentIndividualBottomMarketIndexBinding
import marketindex2.MarketIndexPagerAdapter

/**
 * Bottom panel on the quote detail page with the market indexes (沪深 / 港股 / 美股 tabs). The tab
 * of the current stock's market is selected; the close button or [hideWithAnimation] slides the
 * panel out and tells the listener, which hides the fragment.
 */
class IndividualMarketIndexFragment : Fragment() {

    /** Told when the panel wants to be hidden. */
    interface MarketIndexFragmentListener {
        fun onDismiss()
    }

    private var listener: MarketIndexFragmentListener? = null
    private var binding: FragmentIndividualBottomMarketIndexBinding? = null
    private var selectedIndex = 0

    fun setListener(listener: MarketIndexFragmentListener?) {
        this.listener = listener
    }

    /** Selects the tab of the stock's market: HK -> 港股, US -> 美股, else 沪深. */
    fun selectIndexByStock(stock: Stock?) {
        selectedIndex = when {
            stock == null -> 0
            stock.isHkExchange || stock.isHkMarket -> 1
            stock.isUsExchange || stock.isUsMarket -> 2
            else -> 0
        }
        binding?.viewPagerMarketIndex?.currentItem = selectedIndex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentIndividualBottomMarketIndexBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.viewPagerMarketIndex.adapter = MarketIndexPagerAdapter(childFragmentManager)
        b.tabLayoutMarketIndex.setViewPager(b.viewPagerMarketIndex)
        b.viewPagerMarketIndex.currentItem = selectedIndex
        b.ivClose.setOnClickListener { hideWithAnimation() }
        b.marketIndexViewHide.setOnClickListener { hideWithAnimation() }
    }

    /** Slides the panel down, then asks the listener to hide it. */
    fun hideWithAnimation() {
        val root = binding?.root
        if (root == null || !isAdded || root.height == 0) {
            listener?.onDismiss()
            return
        }
        root.animate().translationY(root.height.toFloat()).setDuration(200L).withEndAction {
            root.translationY = 0f
            listener?.onDismiss()
        }.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
