/*
 * Supplies the two pages of a stock-change pager, built with the behavior that resumes only the
 * currently shown fragment.
 */
package stockchange

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.stockchange.StockChangeHsStockFragment
import com.soltetec.newstar.module.quote.stockchange.StockChangeOptionalFragment

/**
 * Description: 异动透视
 */
class StockChangeTwoTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> StockChangeHsStockFragment.newInstance()
            1 -> StockChangeOptionalFragment.newInstance()
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        // Because the count is fixed at 2, the pager only asks for positions 0 and 1, and the else
        // branch is not reached.
        return 2
    }

    companion object
}
