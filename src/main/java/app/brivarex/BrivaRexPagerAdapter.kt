/*
 * Supplies one pager page per tab title, each a new BrivaRexPagerFragment whose "plat_type"
 * argument is derived from its tab position.
 */
package app.brivarex

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.BrivaRexPagerFragment

class BrivaRexPagerAdapter(fm: FragmentManager, val tabs: Array<String>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return BrivaRexPagerFragment().apply {
            // Positions start at zero, so the first tab gets plat_type 1 and the third tab gets 3.
            arguments = bundleOf("plat_type" to position + 1)
        }
    }

    override fun getCount(): Int {
        return tabs.size
    }

}
