/*
 * Supplies a two-page pager: TDHoldFragment at position 0, TDHistoryFragment at 1, and an empty
 * Fragment for any other position.
 */
package simulate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.simulateStock.fragment.TDHistoryFragment
import com.soltetec.newstar.module.simulateStock.fragment.TDHoldFragment

class TradePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> TDHoldFragment.create()
            1 -> TDHistoryFragment.newInstance()
            else -> Fragment()
        }
    }

    /**
     * Fixed at two, matching the two named branches in getItem.
     */
    override fun getCount(): Int {
        return 2
    }
}
