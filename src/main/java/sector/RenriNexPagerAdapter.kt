/*
 * Pager adapter with one or two RenriNexFragment pages: the first shows the pool stock list, and a
 * second appears only when chainStocks is non-empty. updateData stores both lists, pushes them
 * into any page fragment the FragmentManager already holds, and then notifies the pager. getItem
 * caches each fragment it creates by position and builds new ones from whichever lists are current
 * at that moment.
 */
package sector

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.soltetec.newstar.module.setctor.fragment.RenriNexFragment
import com.sina.ggt.httpprovider.data.ElementStock

class RenriNexPagerAdapter(private val vp: ViewPager, private val fm: FragmentManager) : FragmentPagerAdapter(fm) {

    val titles = arrayOf("股票池", "产业链")

    var fragments = hashMapOf<Int, Fragment>()

    var poolStocks: List<ElementStock>? = null
    var chainStocks: List<ElementStock>? = null

    fun updateData(stockPools: List<ElementStock>?, chainStocks: List<ElementStock>?) {
        this.poolStocks = stockPools
        this.chainStocks = chainStocks
        val pool = findFragment(0)
        pool?.let {
            (it as RenriNexFragment).loadStockList(stockPools)
        }

        val chain = findFragment(1)
        chain?.let {
            (chain as RenriNexFragment).loadStockList(chainStocks)
        }

       notifyDataSetChanged()
    }

    /**
     * Builds a tag in the form FragmentPagerAdapter gives its attached pages; for example, view id
     * 5 and item id 1 give "android:switcher:5:1".
     */
    private fun fragmentTag(vid: Int, id: Long): String {
        return "android:switcher:" + vid + ":" + id
    }

    fun findFragment(position: Int): Fragment? {
        return fm.findFragmentByTag(fragmentTag(vp.id, getItemId(position)))
    }

    override fun getItem(position: Int): Fragment {
        if (fragments.containsKey(position)) {
            return fragments[position]!!
        }
        val stocks = if (position == 0) {
            poolStocks
        } else {
            chainStocks
        }

        val fragment = if (stocks == null) {
            RenriNexFragment()
        } else {
            RenriNexFragment.newInstance(stocks)
        }

        fragments[position] = fragment

        return fragment
    }

    /**
     * If chainStocks is null or empty there is 1 page; any non-empty list gives 2.
     */
    override fun getCount() = chainStocks?.run {
        if (this.isNotEmpty()) {
            2
        } else {
            1
        }
    } ?: 1

    override fun getPageTitle(position: Int) = titles[position]
}
