/*
 * Supplies the two tabs of the focus screen: followed items at position 0 and strategies at
 * position 1.
 */
package app.focus

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.me.myFocus.MyFocusListFragment
import com.soltetec.newstar.module.me.myFocus.MyStrategyListFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed, and the other tab
 * stays started.
 */
class MyFocusPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                MyFocusListFragment.newInstance()
            }
            1 -> {
                MyStrategyListFragment.newInstance()
            }
            else -> {
                // getCount returns 2, so this blank Fragment only keeps the when complete.
                Fragment()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }


}
