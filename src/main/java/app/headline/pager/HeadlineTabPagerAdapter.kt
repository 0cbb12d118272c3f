/*
 * Supplies the fragments for a two-tab headline pager; the tab count follows the titles array.
 */
package app.headline.pager

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soltetec.newstar.module.headline.recommend.RecommendMomentFragment
import com.soltetec.newstar.module.quote.fenveren.FenveRenFragment

class HeadlineTabPagerAdapter(context: Context, fm: FragmentManager, val fenveRenSource: String?) : FragmentPagerAdapter(fm) {
    companion object {
        private val titles = arrayOf(
            "大赛播报",
            "大赛互动区",
        )

        fun getTitles() = titles
    }

    /**
     * Position 0 is the recommend feed and position 1 is the interaction fragment, which gets the
     * stored source; any other position gets an empty Fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            // Built through its no-argument constructor and flagged active through its arguments.
            0 -> RecommendMomentFragment::class.java.newInstance().apply {
                arguments = bundleOf("is_active" to true)
            }
            1 -> FenveRenFragment.newInstance(true, fenveRenSource)
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        return titles.size
    }
}
