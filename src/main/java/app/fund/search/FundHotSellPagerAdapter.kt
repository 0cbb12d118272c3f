/*
 * Supplies a ViewPager with two pages, each a FundHotSellFragment built from its position; the
 * resume-only-current behavior keeps off-screen pages below the resumed state.
 */
package app.fund.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.fund.search.FundHotSellFragment

class FundHotSellPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    companion object {
        private const val MAX_FRAGMENT = 2;
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> FundHotSellFragment.newInstance(position)
            1 -> FundHotSellFragment.newInstance(position)
            else -> Fragment()
        }
    }

    /**
     * Fixed at MAX_FRAGMENT, so the pager only asks for positions 0 and 1 and the else branch is
     * not reached.
     */
    override fun getCount(): Int {
        return MAX_FRAGMENT
    }
}
