/*
 * Supplies one LeadingStocksItemFragment per title in sectorComponentStocks. The page count and
 * page titles come straight from titles. getItem picks the stock list by matching the page title
 * text against three fixed labels, so the wording of the titles decides which list a page shows.
 * Saved state is passed through ParcelableUtils.clearBundleStates before it is returned.
 */
package plate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.util2.ParcelableUtils
import android.os.Parcelable
import com.soltetec.newstar.module.quote.detail.plate.LeadingStocksItemFragment
import com.sina.ggt.httpprovider.SectorComponentStocks

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page is resumed.
 */
open class LeadingStocksPagerAdapter(fm: FragmentManager, var sectorComponentStocks:SectorComponentStocks) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A missing list and an unrecognised title both produce a fragment with an empty list.
     */
    override fun getItem(position: Int): Fragment = when (getPageTitle(position).toString()) {
        "业绩龙头" -> LeadingStocksItemFragment.newInstance(sectorComponentStocks.achievementSubStocks ?: emptyList())
        "人气龙头" -> LeadingStocksItemFragment.newInstance(sectorComponentStocks.popularitySubStocks ?: emptyList())
        "市值龙头" -> LeadingStocksItemFragment.newInstance(sectorComponentStocks.marketSubStocks ?: emptyList())
        else -> LeadingStocksItemFragment.newInstance(emptyList())
    }
    override fun getCount() = sectorComponentStocks.titles.size

    override fun getPageTitle(position: Int): CharSequence? = sectorComponentStocks.titles[position]

    override fun saveState(): Parcelable? = ParcelableUtils.clearBundleStates(super.saveState())
}
