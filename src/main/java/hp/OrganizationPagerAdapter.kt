/*
 * Supplies a two-page pager of OrganizationFragment instances, each built from its index. The
 * count is tied to the titles array that tab setup reads through getTabTitles.
 */
package hp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragon.OrganizationFragment

class OrganizationPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        // Index 0 or 1 is passed straight through.
        return OrganizationFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    companion object {
        private val tabTitles = arrayOf("知名游资", "一线游资")

        fun getTabTitles(): Array<String> {
            return tabTitles
        }
    }
}
