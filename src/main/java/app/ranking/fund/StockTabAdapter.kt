/*
 * Pager adapter for stock-ranking tabs. It builds a stock rank fragment at position 0 and an
 * industry/concept ranking fragment at position 1, and only the current one is resumed. The page
 * count comes from tabTitles.
 */
package app.ranking.fund

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragon.StockContainerFragment
import com.soltetec.newstar.module.quote.dragon.StockRankFragment
import com.soltetec.newstar.module.quote.dragon.home.rank.IndustryConceptRankingFragment

class StockTabAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * Labels in the same order as the positions in getItem.
         */
        val tabTitles = arrayOf("个股", "板块")

    }

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> StockRankFragment.newInstance("winner_market_page", "winners_list", true)
        1 -> IndustryConceptRankingFragment.newInstance(3, "winners_list", "winner_market_page")
        else -> StockContainerFragment.newInstance(false)
    }

    override fun getCount(): Int = tabTitles.size

}
