/*
 * Pages one quote-list fragment per stock theme, in list order. The page count follows the size of
 * themes, and each page builds a new fragment from its theme.
 */
package app.quote.slide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.list.QuoteListSlideFragment
import com.sina.ggt.httpprovider.data.StockTheme

class StockThemePagerAdapter(fm: FragmentManager, val themes: ArrayList<StockTheme>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return QuoteListSlideFragment.newInstance(themes[position])
    }

    override fun getCount(): Int {
        return themes.size
    }
}
