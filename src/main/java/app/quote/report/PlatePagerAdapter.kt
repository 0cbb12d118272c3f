/*
 * Pages a sector stock into two tabs, with titles from a local two-entry array. Its components
 * page is at position 0, and the fund page is at every other position.
 */
package app.quote.report

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.util2.StockUtils
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.funddetail.FundDetailFragment
import com.soltetec.newstar.module.quote.detail.plate.PlateComponentFragment
import java.util.Locale

/**
 * 板块个股中心的分页选项卡
 */
// 1：只有当前页的 Fragment 进入 RESUMED 状态
class PlatePagerAdapter(fm: FragmentManager, stock: Stock?) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val stock: Stock? = stock
    private var titles = arrayOf("成分股", "资金")

    override fun getItem(position: Int): Fragment {
        // The market is lowercased on the shared stock object each time a page is created; the
        // stock must be non-null, or this throws.
        stock!!.market = stock.market.toLowerCase(Locale.getDefault())
        // Any position other than 0 yields the fund page.
        return if (position == 0) {
            PlateComponentFragment.createInstance(stock.code)
        } else {
            FundDetailFragment.newInstance(StockUtils.toQuotation(stock))
        }
    }

    fun getTitles(): Array<String> {
        return titles
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
