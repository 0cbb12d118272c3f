/*
 * Supplies four HkCapitalFlowPlateFragment pages, each built from its position and the adapter's
 * date and filter flag.
 */
package app.chart3

import com.soltetec.newstar.module.select.northwardcapital.HkCapitalFlowPlateFragment

class HkCapitalFlowPagerAdapter(
    fm: androidx.fragment.app.FragmentManager,
    var date: Long,
    var filterFlag: Boolean,
) :
        androidx.fragment.app.FragmentPagerAdapter(fm, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        // date and filterFlag are read only when a page is first created, so later changes reach
        // only pages built afterward.
        return HkCapitalFlowPlateFragment.newInstance(position, date, filterFlag)
    }

    override fun getCount(): Int {
        // The count is fixed and does not depend on any title list.
        return 4
    }
}
