/*
 * Supplies the pages of the stock radio pager. Position 0 is a RadioStationFragment and position 1
 * a StockColumnFragment, and each page reports its scroll distance and refresh flag through
 * callback together with its own index. The page count equals the size of the title string array,
 * so any position past 1 gets an empty Fragment.
 */
package stock.radio.pager

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.module.home.list.stockradio.column.StockColumnFragment
import com.soltetec.newstar.module.home.list.stockradio.radio.RadioStationFragment

class RadioPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    /**
     * Arguments are scroll distance, page position and whether a refresh is in progress. It is
     * read on each event, so it can be assigned after the pages exist.
     */
    var callback: ((Int, Int, Boolean) -> Unit)? = null

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return when (position) {
            // The fragment is built through its no-argument constructor by reflection and is given
            // an empty bundle as its arguments.
            0 -> RadioStationFragment::class.java.newInstance().apply {
                arguments = bundleOf()
                scrollCallback = { distance, isRefresh ->
                    callback?.invoke(distance, position, isRefresh)
                }
            }
            1 -> StockColumnFragment::class.java.newInstance().apply {
                arguments = bundleOf()
                setScrollListener { distance, isRefresh ->
                    callback?.invoke(distance, position, isRefresh)
                }
            }
            else -> androidx.fragment.app.Fragment()
        }
    }

    override fun getCount(): Int {
        // Adding a title to this array adds a page, and that page is an empty Fragment unless
        // getItem handles its position.
        return context.resources.getStringArray(R.array.stock_radio_titles).size
    }

    companion object
}
