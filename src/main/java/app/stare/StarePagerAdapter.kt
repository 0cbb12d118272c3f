/*
 * Supplies two StareFragment pages to a FragmentPagerAdapter, creating each one on first request
 * and caching it in a SparseArray by page index.
 */
package app.stare

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalvazo.staremarket.StareFragment

class StarePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragmentCache = SparseArray<Fragment>()
    override fun getItem(position: Int): Fragment {
        var fragment = fragmentCache.get(position)
        if (fragment == null) {
            // A position of 2 or more is treated as page 0, and the new fragment is stored under
            // that resolved index, not the requested one.
            val positionResolve: Int = if (position >= 2) 0 else position
            fragment = StareFragment.create(positionResolve)
            fragmentCache.put(positionResolve, fragment)
        }
        return fragment!!
    }

    override fun getCount(): Int {
        return 2
    }
}
