/*
 * Pager with three tabs. Tab titles come from a fixed array. Each page's fragment is built from
 * the titles of the market type that marketType resolves to. FragmentStatePagerAdapter may call
 * getItem again when it recreates a page.
 */
package app.marketindex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.quote.optional.marketIndex.base.preview.PreviewIndexFragment
import com.soltetec.newstar.module.quote.optional.marketIndex.main.MarketIndexType

class MarketIndexPagerAdapter(fm: FragmentManager, val marketType: String?) : FragmentStatePagerAdapter(fm) {
    companion object {
        @JvmField
        val MARKET_TITLES = arrayOf("沪深", "港股", "美股")
    }

    override fun getItem(position: Int): Fragment {
        // The !! throws if MarketIndexType.of returns null for marketType. Positions 1 and 2 use
        // the title at the same index, and every other position falls back to index 0.
        val marketIndex = MarketIndexType.of(marketType)!!
        return when (position) {
            1 -> PreviewIndexFragment.newInstance(marketIndex.titles[1])
            2 -> PreviewIndexFragment.newInstance(marketIndex.titles[2])
            else -> PreviewIndexFragment.newInstance(marketIndex.titles[0])
        }
    }

    override fun getCount(): Int {
        return MARKET_TITLES.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return MARKET_TITLES[position]
    }

}
