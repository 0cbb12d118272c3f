package position

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.lorrorix.buysell.BuyAndSellFragment
import com.example.lorrorix.cancelorder.CancelOrderFragment
import com.example.lorrorix.hold.HoldFragment
import com.example.lorrorix.queryorder.QueryOperationFragment
import com.lorneza.data.Stock

/**
 * The pages of the simulated-trade screen, in the order its entries open them: 0 buy, 1 sell,
 * 2 cancel, 3 holdings, 4 orders query. The stock and the source go to the buy and sell pages;
 * simulateType ("type_simulate_trade" or "type_simulate_game") and weekCode go to every page.
 * pagePosition is the page the screen opens on.
 */
class PositionPagerAdapter(
    fm: FragmentManager,
    private val stock: Stock?,
    val pagePosition: Int,
    private val where: String?,
    private val simulateType: String,
    private val weekCode: String?,
    private val tradeStatus: Int?
) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf("买入", "卖出", "撤单", "持仓", "查询")

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> BuyAndSellFragment.newInstance(0, stock, where, simulateType, weekCode, tradeStatus)
            1 -> BuyAndSellFragment.newInstance(1, stock, where, simulateType, weekCode, tradeStatus)
            2 -> CancelOrderFragment.newInstance(simulateType, weekCode)
            3 -> HoldFragment.newInstance(simulateType, weekCode)
            4 -> QueryOperationFragment.newInstance(simulateType, weekCode)
            else -> Fragment()
        }
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
