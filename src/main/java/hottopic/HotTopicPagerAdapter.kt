/*
 * Builds the pages of a hot topic detail pager: position NEWS_PAGE_INDEX (0) gets a news list
 * fragment and every other position a stock list fragment, each made from topicId.
 */
package hottopic

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.hottopic.fragment.HotTopicNewsListFragment
import com.soltetec.newstar.module.quote.hottopic.fragment.HotTopicStockListFragment

internal class HotTopicPagerAdapter(val topicId: String, val context: Context, fm: FragmentManager)
    : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return if (position == NEWS_PAGE_INDEX) {
            HotTopicNewsListFragment.newInstance(topicId)
        } else {
            HotTopicStockListFragment.newInstance(topicId)
        }
    }

    /**
     * The page count is the length of the hot_topic_detail_titles array, so with three titles
     * positions 1 and 2 would both get stock list fragments.
     */
    override fun getCount() = context.resources.getStringArray(R.array.hot_topic_detail_titles).size

    companion object {
        const val NEWS_PAGE_INDEX = 0
    }
}
