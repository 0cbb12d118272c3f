/*
 * Supplies a fixed two-page pager for a column. Page 0 is the single introduction fragment, which
 * is created once, and page 1 is a detail fragment for the column code, with detailMode
 * controlling whether it shows times. introduction is public and can be changed, and
 * refreshIntroduction pushes its current value into the introduction fragment and reloads it.
 */
package headline.specialtopic

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailFragment
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailIntroductionFragment

class ColumnPagerAdapter(
    private val codes: String,
    var introduction: String? = "",
    fm: FragmentManager,
    private var columnName: String? = "",
    private var detailMode: Boolean = true
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * 简介内容
     */
    private val introFragment: ColumnDetailIntroductionFragment by lazy {
        // Uses the introduction text at the moment of first access. Later changes reach the
        // fragment only through refreshIntroduction.
        ColumnDetailIntroductionFragment.newInstance(introduction ?: "")
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                getIntroductionFragment()
            }
            1 -> {
                // A new detail fragment is built each time the pager asks for this page.
                ColumnDetailFragment.newInstance(
                    columnCode = codes,
                    source = columnName ?: "",
                    isShowTime = detailMode
                )
            }
            else -> {
                // getCount is 2, so this blank page is only a fallback.
                Fragment()
            }
        }
    }


    fun getIntroductionFragment() = introFragment

    /**
     * Assign introduction first, because this copies it into the fragment's url before loadImage
     * runs.
     */
    fun refreshIntroduction(){
        getIntroductionFragment().apply {
            url = introduction ?: ""
            loadImage()
        }
    }
}
