/*
 * Shows four permission pages for one stock. It picks the fragment type and its codes by comparing
 * the tab label at each position, and passes the shared callback and enterSource to each page.
 * getTabIndex turns an index-type code into the position of its tab. callback is read when a page
 * is created, so it must be set before pages are built.
 */
package app.quote.report

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.widget.QuotationPermissionFragment
import com.soltetec.newstar.module.quote.detail.widget.TJXPermissionFragment

class StockPermissionPagerAdapter(
    context: Context,
    fm: FragmentManager,
    mStock: Stock,
    mSource: String,
    var enterSource: String
) : FragmentStatePagerAdapter(fm) {

    var callback: (() -> Unit)? = null
    val tabs = arrayOf("太极趋", "太极线", "多空", "AI雷达")

    var stock = mStock

    override fun getItem(position: Int): Fragment {
        if (tabs[position] == "太极趋") {
            val fragment = TJXPermissionFragment.newInstance("TJQ", stock, "taijiqu", enterSource)
            fragment.permissionCallback = callback
            return fragment
        } else if (tabs[position] == "太极线") {
            val fragment = TJXPermissionFragment.newInstance("TJX", stock, "taijixian", enterSource)
            fragment.permissionCallback = callback
            return fragment
        } else if (tabs[position] == "多空") {
            val fragment = QuotationPermissionFragment.newInstance("DK", stock, "duokong_zhibiao", enterSource)
            fragment.permissionCallback = callback
            return fragment
        } else if (tabs[position] == "AI雷达") {
            val fragment = QuotationPermissionFragment.newInstance("RADAR", stock, "AI_leida", enterSource)
            fragment.permissionCallback = callback
            return fragment
        }
        // Reached only by a position whose label matches none of the four branches; with the
        // current tabs, every position from 0 to 3 matches one.
        return Fragment()
    }

    fun getTabIndex(indexType: String): Int {
        // Lookups go through the labels, so reordering tabs keeps the mapping right; RADAR returns
        // 3, and any unknown code returns 0, the first tab.
        when (indexType) {
            INDEX_TYPE_DUOKONG -> return tabs.indexOf("多空")
            INDEX_TYPE_RADAR -> return tabs.indexOf("AI雷达")
            INDEX_TYPE_TJX -> return tabs.indexOf("太极线")
            INDEX_TYPE_TJQ -> return tabs.indexOf("太极趋")
        }
        return 0
    }

    override fun getCount(): Int {
        return tabs.size
    }

    companion object {
        const val INDEX_TYPE_DUOKONG = "DK"
        const val INDEX_TYPE_RADAR = "RADAR"
        const val INDEX_TYPE_TJX = "TJX"
        const val INDEX_TYPE_TJQ = "TJQ"
    }
}
