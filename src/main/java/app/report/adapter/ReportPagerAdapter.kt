/*
 * Pages the four report fragments in a fixed order, building a new fragment for each position.
 */
package app.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.report.ArbitrageSpaceFragment
import com.soltetec.newstar.module.report.DailyMeetingFragment
import com.soltetec.newstar.module.report.LatestReportFragment
import com.soltetec.newstar.module.report.ResearchReportEmotionFragment

class ReportPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * The order must match the fragments in getItem(); the tab count comes from this array.
     */
    val titles = arrayOf("每日晨会", "最新研报", "套利空间", "研报情感")

    /**
     * Any position above 3 yields an empty Fragment, so adding a title without a matching branch
     * shows a blank page.
     */
    override fun getItem(position: Int) = when (position) {
        0 -> DailyMeetingFragment()
        1 -> LatestReportFragment()
        2 -> ArbitrageSpaceFragment()
        3 -> ResearchReportEmotionFragment()
        else -> Fragment()
    }

    override fun getCount() = titles.size

}
