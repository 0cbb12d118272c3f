/*
 * Supplies pager fragments for stock-change pages. Positions 0 and 3 take no stock. Positions 1
 * and 2 both show the given stock in IndividualStockChangeStockFragment, with false and true
 * respectively. Any other position gets a blank Fragment.
 */
package stockchange

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.stockchange.IndividualStockChangeStockFragment
import com.soltetec.newstar.module.quote.stockchange.StockChangeHsStockFragment
import com.soltetec.newstar.module.quote.stockchange.StockChangeOptionalFragment

/**
 * Description: 异动透视
 */
class StockChangePagerAdapter(fm: FragmentManager, mStock: Stock, private val titles: Array<String>) : FragmentPagerAdapter(fm) {
    private var stock: Stock = mStock

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> StockChangeHsStockFragment.newInstance()
            1 -> IndividualStockChangeStockFragment.newInstance(stock, false)
            2 -> {
                val fragment = IndividualStockChangeStockFragment.newInstance(stock, true)
                fragment
            }

            3 -> StockChangeOptionalFragment.newInstance()
            else -> Fragment()
        }
    }

    /**
     * The page count follows titles. With five titles, position 4 shows a blank Fragment, and with
     * three titles the optional page at 3 is never created.
     */
    override fun getCount(): Int {
        return titles.size
    }

    companion object
}
