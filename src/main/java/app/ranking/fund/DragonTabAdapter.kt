/*
 * Pager adapter for three tabs: the list fragment built for pageType, the trend fragment and the
 * introduction fragment, each resumed only while current. The page count comes from titles.
 */
package app.ranking.fund

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragonnew.DtListFragment
import com.soltetec.newstar.module.quote.dragonnew.HotMoneyIntroduceFragment
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.HotMoneyTrendFragment

class DragonTabAdapter(fm: FragmentManager, private val pageType: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * Order matches the positions in getItem.
         */
        val titles = arrayOf("龙虎榜单", "游资动向", "游资介绍")

    }

    /**
     * Any position past 1 gets the introduction fragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> DtListFragment.newInstance(pageType)
        1 -> HotMoneyTrendFragment.newInstance()
        else -> HotMoneyIntroduceFragment.newInstance()
    }

    override fun getCount(): Int = titles.size

}
