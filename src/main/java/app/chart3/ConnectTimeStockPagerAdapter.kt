/*
 * Builds one ConnectTimeStockFragment per tab, with three tabs in all. Each fragment gets the
 * adapter's date, keyword, sort type and filter flag plus its tab position, and the page count
 * follows the size of titles.
 */
package app.chart3

import com.soltetec.newstar.module.select.northwardcapital.ConnectTimeStockFragment

class ConnectTimeStockPagerAdapter(
    date: Long,
    fm: androidx.fragment.app.FragmentManager,
    keyword: String,
    sortType: Int,
    filterFlag: Boolean,
) :
        androidx.fragment.app.FragmentPagerAdapter(fm, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * These are mutable so the host can change the query, but FragmentPagerAdapter calls getItem
     * only when a page's fragment does not exist yet, so pages already built keep their old
     * values.
     */
    var date: Long = date
    var keyword: String = keyword
    var sortType: Int = sortType
    var filterFlag: Boolean = filterFlag
    /**
     * Position 0 to 2 indexes this list, so adding a title adds a page.
     */
    val titles = arrayListOf("全部", "沪股通", "深股通")

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return ConnectTimeStockFragment.newInstance(date, keyword, sortType, position, filterFlag)
    }

    override fun getCount(): Int {
        return titles.size
    }
}
