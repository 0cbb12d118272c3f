/*
 * Supplies the market-index pager with one preview fragment per page. Each fragment is built on
 * first request from the first code of the matching index type, then cached by position so later
 * requests reuse it. Page count and titles both come from MarketIndexNames.names.
 */
package marketindex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.quote.optional.marketIndex.base.preview.PreviewIndexFragment
import com.soltetec.newstar.module.quote.optional.marketIndex.main.MarketIndexType

class MarketIndexPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    val fragments = hashMapOf<Int, Fragment>()

    override fun getItem(position: Int): Fragment {
        // A cached fragment is returned as is; the map stores only non-null values, so the !!
        // cannot fail.
        if (fragments.containsKey(position)) {
            return fragments[position]!!
        }

        // Positions 1 and 2 pick their own index types; 0 and any other position fall back to the
        // HS type.
        val codes: Array<String> = when (position) {
            1 -> {
                MarketIndexType.SZ_MARKET_INDEX_TYPE.codes
            }
            2 -> {
                MarketIndexType.CYB_MARKET_INDEX_TYPE.codes
            }
            else -> {
                MarketIndexType.HS_MARKET_INDEX_TYPE.codes
            }
        }

        // Only the first code is used, so a type with an empty codes array would throw here.
        return PreviewIndexFragment.newInstance(codes[0])
            .apply { fragments[position] = this }
    }


    override fun getCount(): Int {
        return MarketIndexNames.names.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return MarketIndexNames.names[position]
    }
}
