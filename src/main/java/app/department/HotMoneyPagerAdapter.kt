/*
 * Supplies three pager pages. Positions 0 and 1 both build an OrganizationNewFragment that is
 * given its position, and any other position builds an InstitutionFragment.
 */
package app.department

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.InstitutionFragment
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.OrganizationNewFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state; the
 * other pages stop at started.
 */
class HotMoneyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0, 1 -> {
                OrganizationNewFragment.newInstance(position)
            }
            else -> InstitutionFragment.newInstance()
        }
    }

    override fun getCount() = titles.size

    companion object {
        private val titles = arrayOf("游资大佬", "一线营业部", "机构")
        fun getTitles() = titles
    }

}
