/*
 * Supplies a pager whose pages are DtEntranceFragment instances built from their index. The page
 * count comes from the same titles array that callers read for tab labels.
 */
package hp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.quote.dragon.DtEntranceFragment

/**
 * Only the page on screen is resumed; pages kept beside it stop at started.
 */
class DtEntrancePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return DtEntranceFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    companion object {
        private val tabTitles = arrayOf("全部", "知名游资", "一线游资", "机构席位")

        fun getTabTitles(): Array<String> {
            return tabTitles
        }
    }


}
