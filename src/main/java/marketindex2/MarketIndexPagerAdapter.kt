/*
 * State-saving pager adapter for three market tabs. Each market fragment is created once per
 * position and kept in fragments, so later getItem calls for that position return the same
 * instance. Tab titles and the page count both come from marketNames.
 */
package marketindex2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.quote.optional.marketIndex.base.market.BaseMarketFragment
import com.soltetec.newstar.module.quote.optional.marketIndex.main.MarketIndexType

class MarketIndexPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * Entries are added and never removed, so they last as long as the adapter.
     */
    val fragments = HashMap<Int, Fragment>()

    override fun getItem(position: Int): Fragment {
        // Returns the cached fragment, so the market type is chosen only on first creation.
        if (fragments.containsKey(position)) return fragments[position]!!
        val fragment = BaseMarketFragment.newInstance(
            when (position) {
                0 -> MarketIndexType.HS_MARKET_TYPE
                1 -> MarketIndexType.HK_MARKET_TYPE
                2 -> MarketIndexType.USA_MARKET_TYPE
                else -> MarketIndexType.HS_MARKET_TYPE
            }
        )
        fragments[position] = fragment
        return fragment
    }

    /**
     * 3, matching the three market types handled in getItem.
     */
    override fun getCount(): Int = marketNames.size

    override fun getPageTitle(position: Int): CharSequence? {
        return marketNames[position]
    }

    companion object {
        private val marketNames = arrayOf("沪深", "港股", "美股")
    }
}
