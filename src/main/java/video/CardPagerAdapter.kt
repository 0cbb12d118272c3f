/*
 * Feeds a ViewPager2 with one page per function module in the main data that reports a card,
 * choosing the fragment class from the module's business type. The card list is filtered again on
 * every call, so the page count and position lookup agree only while the module list stays
 * unchanged.
 */
package video

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soltetec.vitrualanchor.data.FuncModule
import com.soltetec.vitrualanchor.data.VaBusinessType
import com.soltetec.vitrualanchor.data.VaMainData
import com.soltetec.vitrualanchor.logic.function.BaseExcelFragment
import com.soltetec.vitrualanchor.logic.function.CapitalFragment
import com.soltetec.vitrualanchor.logic.function.OpeningFragment
import com.soltetec.vitrualanchor.logic.function.TechCYQFragment
import com.soltetec.vitrualanchor.logic.function.TechKlineIndexFragment
import com.soltetec.vitrualanchor.logic.function.ValueJudgementFragment

class CardPagerAdapter(fragment: Fragment, private val mMainData: VaMainData) :
    FragmentStateAdapter(fragment) {

    fun getCardModules(): List<FuncModule> {
        // A null module list yields an empty list, so getItemCount returns 0 and createFragment is
        // never called.
        return mMainData.funcModule?.filter { it.haveCard() } ?: emptyList()
    }

    override fun getItemCount(): Int {
        return getCardModules().size
    }

    override fun createFragment(position: Int): Fragment {
        // The position indexes the filtered list, not funcModule: modules [A without card, B with
        // card] map position 0 to B.
        val module = getCardModules()[position]
        val params = module.getCardParams(mMainData)
        return when (VaBusinessType.from(module)) {
            VaBusinessType.OVERVIEW -> OpeningFragment.newInstance(params)
            VaBusinessType.MAIN_FUND_DDX -> CapitalFragment.newInstance(params)
            VaBusinessType.INFO -> BaseExcelFragment.newInstance(params)
            VaBusinessType.VALUE_ASSESS -> ValueJudgementFragment.newInstance(params)
            VaBusinessType.MACD_BULL_BEAR -> TechKlineIndexFragment.newInstance(params)
            VaBusinessType.CHIP -> TechCYQFragment.newInstance(params)
            else -> OpeningFragment.newInstance(params)
        }
    }
}
