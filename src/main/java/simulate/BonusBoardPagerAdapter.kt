/*
 * Supplies a two-page pager: ProceedBoardFragment at position 0, BonusBoardFragment at 1, and an
 * empty Fragment for any other position.
 */
package simulate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.simulateStock.fragment.BonusBoardFragment
import com.soltetec.newstar.module.simulateStock.fragment.ProceedBoardFragment

class BonusBoardPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> ProceedBoardFragment.newInstance()
            1 -> BonusBoardFragment.create()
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
