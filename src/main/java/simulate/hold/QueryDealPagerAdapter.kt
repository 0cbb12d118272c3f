/*
 * Pages `QueryDealFragment` instances, one per tab title, all sharing the same trade type, token
 * and extra. It remembers the page the pager last made primary.
 */
package simulate.hold

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.lorrorix.queryorder.deal.QueryDealFragment

class QueryDealPagerAdapter(childFragmentManager: FragmentManager, private val tabs: List<String>, val userToken: String, val tradeType: String, val extra: String?) : FragmentPagerAdapter(childFragmentManager) {

    /**
     * Updated by the pager through `setPrimaryItem`. It is null until the first page becomes
     * primary.
     */
    var currentFragment: QueryDealFragment? = null
        private set

    /**
     * Records the fragment before delegating, so `currentFragment` is set by the time the base
     * class finishes.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is QueryDealFragment) {
            this.currentFragment = `object`
        }
        super.setPrimaryItem(container, position, `object`)
    }

    override fun getItem(position: Int): Fragment {
        // Only position 0 gets the today tag. Every other position, however many tabs there are,
        // gets the history tag.
        val tag = if (position == 0) {
            "tag_user_adjust_today"
        } else {
            "tag_user_adjust_his"
        }
        return QueryDealFragment.newInstanceWithParams(tradeType, userToken, tag, extra)
    }

    override fun getCount(): Int {
        return tabs.size
    }
}
