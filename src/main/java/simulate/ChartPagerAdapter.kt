/*
 * Supplies a two-page chart pager. Both pages are TDChartDetailFragment, one for the CONTRACT_AU
 * symbol and one for the CONTRACT_AG symbol taken from TDChartFragment.ContractType. Any other
 * position gets an empty Fragment.
 */
package simulate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.contact.detail.chart.TDChartDetailFragment
import com.soltetec.newstar.module.simulateStock.fragment.TDChartFragment

class ChartPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return when(position){
            0 -> TDChartDetailFragment.newInstance(TDChartFragment.ContractType.CONTRACT_AU.symbol)
            1 -> TDChartDetailFragment.newInstance(TDChartFragment.ContractType.CONTRACT_AG.symbol)
            else -> Fragment()
        }
    }

    /**
     * Fixed at two, so only the two contract pages are shown.
     */
    override fun getCount(): Int {
        return 2
    }
}
