/*
 * Supplies a WaveListFragment for each tab title to a pager and caches each created fragment by
 * position, so getItem returns the same instance on later calls. The page count equals the size of
 * the tabs array.
 */
package wave

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.quote.detail.individual.wave.WaveListFragment

class WavePagerAdapter(fm: FragmentManager, private val tabs: Array<String>) : FragmentStatePagerAdapter(fm) {

    /**
     * Position-keyed cache; nothing in this class removes its entries.
     */
    var fragments: HashMap<Int, Fragment> = HashMap()

    override fun getItem(position: Int): Fragment {
        if (fragments.containsKey(position)) {
            return fragments[position]!!
        } else {
            // Every branch builds the same fragment type with no arguments.
            val fragment = when (position) {
                0 -> WaveListFragment()
                1 -> WaveListFragment()
                2 -> WaveListFragment()
                else -> {
                    WaveListFragment()
                }
            }
            fragments[position] = fragment
            return fragment
        }
    }

    override fun getCount(): Int {
        return tabs.size
    }
}
