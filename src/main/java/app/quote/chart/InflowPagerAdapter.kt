/*
 * Supplies the three pages of a ViewPager: the overview at position 0, capital inflow at position
 * 1 and main inflow at position 2. The page count is fixed at 3, so the fallback empty Fragment is
 * not reached from normal paging. Saved state is passed through ParcelableUtils.clearBundleStates
 * before it is returned.
 */
package app.quote.chart

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.util2.ParcelableUtils
import com.soltetec.newstar.module.quote.quote.quotelist.HSOverviewFragment
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.FragmentCapitalInflow
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.FragmentMainInflow

// BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the current fragment is resumed
class InflowPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HSOverviewFragment()
            1 -> FragmentCapitalInflow()
            2 -> FragmentMainInflow()
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        return 3
    }

    override fun saveState(): Parcelable? {
        return ParcelableUtils.clearBundleStates(super.saveState())
    }
}
