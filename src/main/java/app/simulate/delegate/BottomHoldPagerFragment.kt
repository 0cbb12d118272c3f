/*
 * Supplies BaseTabFragment with its layout, tab layout id, view pager id, two tab entries and a
 * TradePagerAdapter built on the given fragment manager, so every piece the base class asks for
 * comes from these overrides.
 */
package app.simulate.delegate

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import app.dialog8.TabItem
import com.flyco.tablayout.listener.CustomTabEntity
import com.nortevio.silver.R
import simulate.TradePagerAdapter

class BottomHoldPagerFragment : BaseTabFragment() {
    override fun getLayoutResource() = R.layout.delegate_bottom_pager

    override fun getTabItems() = arrayListOf<CustomTabEntity>(TabItem("当前持仓", 0, 0),TabItem("历史成交", 0, 0))

    override fun createTabAdapter(fragmentManager: FragmentManager): PagerAdapter {
        return TradePagerAdapter(fragmentManager)
    }

    override fun getTabLayoutId() = R.id.tab_layout_simulate_bottom_hold

    override fun getViewPagerId() = R.id.view_pager_simulate_bottom_hold

    /**
     * Left empty, so a reset request from the base class changes nothing here.
     */
    override fun resetTabState() {

    }

}
