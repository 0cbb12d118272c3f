/*
 * Builds US stock detail pages, with page count and titles taken from titles. Position 0 is
 * NewTrendFragment, and positions 1 and 2 are component and related fragments that receive the
 * stock symbol as their "symbol" argument. Any other position gets an empty Fragment. titles is
 * public and mutable, so its length decides how many of these positions are shown.
 */
package app.quote.report

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.hkus.UsQuoteComponentFragment
import com.soltetec.newstar.module.quote.detail.hkus.UsQuoteRelatedFragment
import com.soltetec.newstar.module.quote.detail.hs.newtrend.NewTrendFragment

class UsQuotePagerAdapter(
    fm: FragmentManager, stock: Stock,
    originStock: Stock
) : FragmentStatePagerAdapter(fm) {
    private val stock: Stock = stock
    var titles = listOf("新动向")
    override fun getItem(position: Int): Fragment {
        val fragment: Fragment = when (position) {
             0 -> NewTrendFragment.newInstance(stock)
             1 -> {
                // Created through the no-argument constructor, so the symbol reaches the fragment
                // only through the arguments bundle set next.
                val mHsComponentFragment: Fragment = UsQuoteComponentFragment::class.java.newInstance()
                mHsComponentFragment.arguments = bundleOf("symbol" to stock.symbol)
                mHsComponentFragment
            }
            2 -> {
                val mHsRelatedFragment: Fragment = UsQuoteRelatedFragment::class.java.newInstance()
                mHsRelatedFragment.arguments = bundleOf("symbol" to stock.symbol)
                mHsRelatedFragment
            }
            else -> Fragment()
        }
        return fragment
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
