/*
 * Maps four pager positions to StockContainerFragment, SecurityCompanyFragment and two
 * IndustryConceptRankingFragment pages told apart by the index passed in. The count comes from
 * tabTitles, so a title added without a matching branch lands on the StockContainerFragment
 * fallback.
 */
package hp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragon.SecurityCompanyFragment
import com.soltetec.newstar.module.quote.dragon.StockContainerFragment
import com.soltetec.newstar.module.quote.dragon.home.rank.IndustryConceptRankingFragment

class RankPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> StockContainerFragment.newInstance()
            1 -> SecurityCompanyFragment.newInstance()
            // Positions 2 and 3 pass their own index and the same second argument.
            2 -> IndustryConceptRankingFragment.newInstance(
                2,
                "winner_market_page"
            )

            3 -> IndustryConceptRankingFragment.newInstance(
                3,
                "winner_market_page"
            )

            else -> StockContainerFragment.newInstance()
        }


    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    companion object {
        private val tabTitles = arrayOf("股票榜", "营业部榜", "行业榜", "概念榜")

        fun getTabTitles(): Array<String> {
            return tabTitles
        }
    }
}
