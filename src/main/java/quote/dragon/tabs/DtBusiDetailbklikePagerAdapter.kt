/*
 * Pager adapter that builds one DtBusiDetailbklikeFragment per tab title, passing the shared
 * symbol, market and type plus that tab's title. Page count and titles both come from tabTitles,
 * so every position must be within its size.
 */
package quote.dragon.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragon.business.like.DtBusiDetailbklikeFragment

/**
 * 龙虎榜-营业部详情-最喜欢的板块-adapter
 */
class DtBusiDetailbklikePagerAdapter(
        fm: FragmentManager,
        private val tabTitles: List<String>,
        private val symbol: String?, private val market: String?, private val type: String?)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment {
        return createFragment(position)
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabTitles[position]
    }

    private fun createFragment(position: Int): Fragment {
        // FragmentPagerAdapter reuses a fragment it already added for a position, so this runs
        // only when none exists yet.
        return DtBusiDetailbklikeFragment.newInstance(symbol, market, type, tabTitles[position])
    }
}
