package fundflow.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.soltetec.newstar.module.quote.optional.fundFlow.BaseFundFlowFragment
import com.soltetec.newstar.module.quote.optional.fundFlow.optional.BaseOptionalFundFlowFragment

import fundflow.type.PlateType

/**
 * @title 资金流向页面Adapter
 * @explain showOptional 为 true 时包含 自选 行业 概念 地区，否则为 行业 概念 地区
 */
class FundFlowPagerAdapter(fm: FragmentManager, private var showOptional: Boolean) : FragmentPagerAdapter(fm) {

    companion object {
        private val ALL_TABS = arrayOf("自选", "行业", "概念", "地区")
        private val SUB_TABS = arrayOf("行业", "概念", "地区")
    }

    // 返回 position 对应的 Fragment
    override fun getItem(position: Int): Fragment {
        // With showOptional, 自选 takes position 0 and the plate tabs move up one place. Without it,
        // each plate page gets style = 1 and the same bkSource.
        return if (showOptional) {
            when (position) {
                0 -> BaseOptionalFundFlowFragment()
                1 -> BaseFundFlowFragment.newInstance(PlateType.INDUSTRY)
                2 -> BaseFundFlowFragment.newInstance(PlateType.CONCEPT)
                3 -> BaseFundFlowFragment.newInstance(PlateType.AREA)
                else -> BaseFundFlowFragment.newInstance(PlateType.INDUSTRY)
            }
        } else {
            when (position) {
                0 -> BaseFundFlowFragment.newInstance(PlateType.INDUSTRY, style = 1, bkSource = "jingliuru_list_platetab")
                1 -> BaseFundFlowFragment.newInstance(PlateType.CONCEPT, style = 1, bkSource = "jingliuru_list_platetab")
                2 -> BaseFundFlowFragment.newInstance(PlateType.AREA, style = 1, bkSource = "jingliuru_list_platetab")
                else -> BaseFundFlowFragment.newInstance(PlateType.INDUSTRY, style = 1, bkSource = "jingliuru_list_platetab")
            }
        }
    }

    override fun getCount(): Int {
        // The count must match the branches in getItem(); any extra position gets the INDUSTRY
        // page.
        return if (showOptional) ALL_TABS.size else SUB_TABS.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are read straight from the array, so a position past the count throws instead of
        // falling back as getItem() does.
        return if (showOptional) ALL_TABS[position] else SUB_TABS[position]
    }
}
