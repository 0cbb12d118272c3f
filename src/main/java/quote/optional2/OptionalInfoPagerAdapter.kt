/*
 * Supplies the pages of an information pager: page 0 is a news-and-notice list, page 1 a
 * research-report list, and any further page an empty Fragment. The page count is the length of a
 * title string array. Both list fragments report scrolling back through selectionListener, tagged
 * with their page position.
 */
package quote.optional2

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.optional.ResearchReportListFragment
import com.soltetec.newstar.module.quote.optional.news.fragment.NoticeScope
import com.soltetec.newstar.module.quote.optional.news.fragment.LannoTroAndNoticeFragment

class OptionalInfoPagerAdapter(
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    companion object {
        private const val REPORT = 1
    }

    /**
     * Receives scroll distance, page position and whether the list reached bottom. It is read at
     * each scroll, so a listener set after the pages are built still gets events, and a null
     * listener simply drops them.
     */
    var selectionListener: ((dy: Int, position: Int, bottom: Boolean) -> Unit)? = null

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return when (position) {
            REPORT -> {
                ResearchReportListFragment.newInstance().apply {
                    scrollCallback = { dy, bottom ->
                        selectionListener?.invoke(dy, position, bottom)
                    }
                }
            }
            0 -> {
                LannoTroAndNoticeFragment.newInstance(
                    NoticeScope.OPTIONAL_NEWS_AND_NOTICE,
                    "ZIXUAN",
                    "optional_zixun"
                ).apply {
                    scrollListener = { dy, bottom ->
                        selectionListener?.invoke(dy, position, bottom)
                    }
                }
            }
            else -> {
                androidx.fragment.app.Fragment()
            }
        }
    }

    override fun getCount(): Int {
        return context.resources.getStringArray(R.array.research_news_titles).size
    }
}
