/*
 * Supplies a two-page pager: StockBoardFragment at position 0, GoldBoardFragment at 1, and an
 * empty Fragment for any other position.
 */
package simulate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.simulateStock.fragment.GoldBoardFragment
import com.soltetec.newstar.module.simulateStock.fragment.StockBoardFragment

class BoardPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> StockBoardFragment.create()
            1 -> GoldBoardFragment.create()
            else -> Fragment()
        }
    }

    /**
     * Fixed at two, so the empty-Fragment branch is reached only if a caller asks beyond this
     * count.
     */
    override fun getCount(): Int {
        return 2
    }
}
