package simulate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.simulateStock.fragment.MyAccountFragment
import com.soltetec.newstar.module.simulateStock.fragment.MyBonusFragment

/**
 * Two account tabs: position 0 is bonus, position 1 is account.
 */
class AccountPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> MyBonusFragment.create()
            1 -> MyAccountFragment.create()
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        // Must match the cases in getItem; any other position would get an empty Fragment.
        return 2
    }
}
