/*
 * Supplies the three pages of a pager: a CollectAndReadFragment built with argument 0, a
 * LikeListFragment, and a CollectAndReadFragment built with argument 2. Only the visible page is
 * moved to the resumed state; the others stay at most started.
 */
package footprint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.me.eldavio.CollectAndReadFragment
import com.soltetec.newstar.module.me.eldavio.LikeListFragment

class FootprintPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * Must match the positions handled in getItem(); any other position gets a blank Fragment.
         */
        const val SIZE = 3
    }

    override fun getCount() = SIZE

    /**
     * FragmentPagerAdapter calls this only when the manager holds no fragment for the position, so
     * the result is not rebuilt on every swipe.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CollectAndReadFragment.newInstance(0)
            1 -> LikeListFragment.create()
            2 -> CollectAndReadFragment.newInstance(2)
            else -> Fragment()
        }
    }
}
