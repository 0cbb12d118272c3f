/*
 * Supplies a four-page pager where position 0 shows a StockRankFragment and positions 1 to 3 show
 * a FloatingMoneyFragment built with that position. Any other index also falls back to
 * StockRankFragment.
 */
package hp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragon.FloatingMoneyFragment
import com.soltetec.newstar.module.quote.dragon.StockRankFragment

/**
 * Pages off screen are held at started; only the current one is resumed.
 */
class StockRankPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    companion object {
        private val tabTitles = arrayOf("全部", "知名游资", "一线游资", "机构席位")

        fun getTabTitles(): Array<String> {
            return tabTitles
        }
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            1, 2, 3 -> FloatingMoneyFragment.newInstance(position)
            else -> StockRankFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return tabTitles.size
    }
}
