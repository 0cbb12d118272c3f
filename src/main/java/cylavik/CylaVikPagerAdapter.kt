/*
 * Two-page pager whose page count comes from the companion's titles array. With the
 * resume-only-current behavior, only the visible page is moved to the resumed state.
 */
package cylavik

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragon.search.result.list.DtCompanyFragment
import com.soltetec.newstar.module.quote.dragon.search.result.list.DtSearchStockFragment

class CylaVikPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    companion object CylaVikCompanion {
        val titles = arrayOf("个股", "营业部")
    }

    private val fragments = hashMapOf<Int, Fragment>()


    override fun getItem(position: Int): Fragment {
        var homeFragment: Fragment
        // Page 1 gets the company fragment, and page 0 or any other position gets the stock search
        // fragment. A new instance is made on each call, and FragmentPagerAdapter reuses fragments
        // it has already attached.
        when (position) {
            0 -> homeFragment = DtSearchStockFragment()

            1 -> homeFragment = DtCompanyFragment()

            else -> homeFragment = DtSearchStockFragment()
        }
        return homeFragment
    }

    override fun getCount(): Int {
        // The count is tied to titles, so adding a title needs a matching branch in getItem.
        return titles.size
    }
}
