/*
 * Backs a tabbed ViewPager on the trade screen, with one page per TradeTabBean. Each bean's
 * tabType picks the fragment for its page, and tabName supplies the page title. The isXTab helpers
 * let callers test which kind of tab sits at a position.
 */
package dorvadex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.lorrorix.my.MyTradeSimulateFragment
import com.soltetec.newstar.module.trade.AStockTradeFragment
import com.soltetec.newstar.module.trade.FundFragment
import com.soltetec.newstar.module.trade.TradeTabType
import com.sina.ggt.httpprovider.data.fund.TradeTabBean

class TradeTabPagerAdapter(fm: FragmentManager, val dataList: List<TradeTabBean>) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Fragments are created once, eagerly, when the adapter is constructed, so getItem always
     * hands back the same instance for a position. A tabType that matches none of the three known
     * types gets an empty plain Fragment, and a financial tab with a null url receives "".
     */
    private val fragments: List<Fragment> = dataList.map {
        when (it.tabType) {
            TradeTabType.FUND_TYPE.type -> FundFragment.newInstance()

            TradeTabType.FINANCIAL_TYPE.type -> AStockTradeFragment.newInstance(it.url ?: "")

            TradeTabType.TRADE_TYPE.type -> MyTradeSimulateFragment.newInstance("type_simulate_trade")

            else -> Fragment()
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return dataList[position].tabName
    }

    /**
     * Position must lie within dataList; an out-of-range index throws, as it would in getItem and
     * getPageTitle.
     */
    fun isFinancialTab(position: Int): Boolean {
        return dataList[position].tabType == TradeTabType.FINANCIAL_TYPE.type
    }

    fun isFundTab(position: Int): Boolean {
        return dataList[position].tabType == TradeTabType.FUND_TYPE.type
    }

    fun isTradeTab(position: Int): Boolean {
        return dataList[position].tabType == TradeTabType.TRADE_TYPE.type
    }
}
