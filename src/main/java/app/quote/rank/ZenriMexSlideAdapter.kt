/*
 * Turns each QuoteListSlideModel into a ZenriMexFragment page. The page's arguments copy the
 * model's rankPage, extra, source, bkSource, bkType and title, plus sortConfig when the model has
 * one. There is one page per model, in list order.
 */
package app.quote.rank

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexFragment
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel

class ZenriMexSlideAdapter(fm: FragmentManager, private val slideModels: List<QuoteListSlideModel>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val item = slideModels[position]

        // Without a sortConfig, the key is left out of the bundle rather than stored as null.
        // rankPage must be non-null in both branches, or the !! throws NullPointerException.
        val pair = if (item.sortConfig != null) {
            arrayOf(
                "rankPage" to item.rankPage!!,
                "sortConfig" to item.sortConfig!!,
                "extra" to item.extra,
                "source" to item.source,
                "bkSource" to item.bkSource,
                "bkType" to item.bkType,
                "title" to item.title
            )
        } else {
            arrayOf(
                "rankPage" to item.rankPage!!,
                "extra" to item.extra,
                "source" to item.source,
                "bkSource" to item.bkSource,
                "bkType" to item.bkType,
                "title" to item.title
            )
        }
        return ZenriMexFragment::class.java.newInstance().apply {
            arguments = bundleOf(*pair)
        }
    }

    /**
     * The page count tracks the list passed at construction.
     */
    override fun getCount() = slideModels.size

}
