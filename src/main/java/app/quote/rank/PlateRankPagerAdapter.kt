/*
 * Builds the pages of a tabbed plate ranking. Each of the first three positions gets a
 * ZenriMexPlateFragment whose arguments carry a QuoteListType (BK_HY, BK_GN, BK_DQ in that order),
 * the hqBk flag and item_icon_show set to false. The page count follows the tabs array, so the
 * number of titles decides how many pages exist.
 */
package app.quote.rank

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexPlateFragment

class PlateRankPagerAdapter(fm: FragmentManager, private val tabs: Array<String>, private val hqBk: Boolean) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {

        return when (position) {
            0 -> {
                val array = arrayOf("rankPage" to QuoteListType.BK_HY, "hq_bk" to hqBk, "item_icon_show" to false)
                val bundle = bundleOf(*array)
                return ZenriMexPlateFragment::class.java.newInstance().apply {
                    arguments = bundle
                }
            }
            1 -> {
                val array = arrayOf("rankPage" to QuoteListType.BK_GN, "hq_bk" to hqBk, "item_icon_show" to false)
                val bundle = bundleOf(*array)
                return ZenriMexPlateFragment::class.java.newInstance().apply {
                    arguments = bundle
                }
            }
            2 -> {
                val array = arrayOf("rankPage" to QuoteListType.BK_DQ, "hq_bk" to hqBk, "item_icon_show" to false)
                val bundle = bundleOf(*array)
                return ZenriMexPlateFragment::class.java.newInstance().apply {
                    arguments = bundle
                }
            }
            else -> {
                // This branch is reached when tabs holds more than three titles. Such pages show a
                // bare Fragment with no arguments.
                return Fragment()
            }
        }
    }

    /**
     * Only the array's length is read here, not the titles.
     */
    override fun getCount() = tabs.size
}
