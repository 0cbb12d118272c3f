/*
 * Supplies a two-page pager: MyBonusFragment at position 0, MyAccountFragment at 1, and an empty
 * Fragment for any other position. A SparseArray holds the fragment the pager currently has at
 * each position. instantiateItem fills it and destroyItem clears it, so getFragment returns a page
 * only while the pager holds it.
 */
package simulate

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.simulateStock.fragment.MyAccountFragment
import com.soltetec.newstar.module.simulateStock.fragment.MyBonusFragment

class AccountPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> MyBonusFragment.create()
            1 -> MyAccountFragment.create()
            else -> Fragment()
        }
    }

    /** Pages made (or restored) by instantiateItem, by position. */
    private val fragments = SparseArray<Fragment>()

    /**
     * FragmentPagerAdapter may hand back a fragment it found in the FragmentManager instead of
     * calling getItem, so recording the result here captures whichever instance is live.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        if (fragment is Fragment) {
            fragments.put(position, fragment)
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * The page at position once the pager has made it, else null.
     */
    fun getFragment(position: Int): Fragment? = fragments.get(position)

    override fun getCount(): Int {
        return 2
    }
}
