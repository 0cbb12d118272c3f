/*
 * Supplies a fragment pager with one page per TabBean in a mutable tab list, and picks each page's
 * fragment class from the tab's newsType. The list passed to the constructor is held by reference
 * in tabs, so the caller and the adapter share it, and addTab and swapTabs change it in place. The
 * keyed base class gets its data from getItemKey, findItemPosition and isSameItem, which all read
 * that same list. The default and vivo hooks both lead to createFragment2 and newsNames, so the
 * two variants show the same pages and titles.
 */
package app.headline.list

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.headline.KeyedFragmentStatePagerAdapter
import com.soltetec.newstar.module.headline.HintDefaultFragment
import com.soltetec.newstar.module.headline.LannoTroFragment
import com.soltetec.newstar.module.headline.mainnews.MainNewsFragment
import com.soltetec.newstar.module.headline.recommend.RecommendVideoListFragment
import com.soltetec.newstar.module.headline.shortvideo.ShortVideoListFragment
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.tab.TabBean
import com.soltetec.newstar.module.headline.ushk.HeadlineUSHKFragment
import com.soltetec.newstar.module.headline.viewpoint.ViewPointListFragment
import com.soltetec.newstar.module.headline.vip.VipNewsFragment
import com.soltetec.newstar.module.news.financialnews.realtimenews.RealTimeFragment
import com.soltetec.newstar.module.webview.WebViewFragment
import com.soltetec.newstar.module.webview.data.WebDataType
import com.soltetec.newstar.module.webview.data.WebViewData
import java.util.Collections

class HeadlineTabAdapter(
    context: Context,
    fm: FragmentManager,
    dataList: MutableList<TabBean>
) : KeyedFragmentStatePagerAdapter<TabBean>(fm, context) {

    /**
     * This is the same list object as dataList, not a copy. Reassigning it replaces what every
     * lookup below reads.
     */
    var tabs: MutableList<TabBean> = dataList

    /**
     * Builds a new fragment on every call. It compares the tab's newsType against each HeadlineTab
     * key in order, the first match wins, and an unmatched type falls back to HintDefaultFragment.
     * A position outside tabs throws.
     */
    fun createFragment2(position: Int): Fragment {
        val data = tabs[position]
        return when {
            data.newsType == HeadlineTab.MAIN_NEWS.key -> {
                MainNewsFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            data.newsType == HeadlineTab.VIP.key -> {
                VipNewsFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            data.newsType == HeadlineTab.SHORT_VIDEO.key -> {
                ShortVideoListFragment.createFragment()
            }
            data.newsType == HeadlineTab.VIDEO.key -> {
                RecommendVideoListFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            data.newsType == HeadlineTab.REAL_TIME.key -> {
                RealTimeFragment.newInstance(false)
            }
            data.newsType == HeadlineTab.VIEW_POINT.key -> {
                ViewPointListFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            data.newsType == HeadlineTab.OPTIONAL.key -> {
                LannoTroFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            // GANG_GU and MEI_GU share HeadlineUSHKFragment and differ only in the string
            // argument, "hkstock" or "usstock".
            data.newsType == HeadlineTab.GANG_GU.key -> HeadlineUSHKFragment.Factory.newInstance(
                false,
                "hkstock"
            )
            data.newsType == HeadlineTab.MEI_GU.key -> HeadlineUSHKFragment.Factory.newInstance(
                false,
                "usstock"
            )
            // A null url is passed on as an empty string, so the tab still gets a WebViewFragment.
            data.newsType == HeadlineTab.CAI_TANG.key ->
                WebViewFragment.newInstance(WebViewData.Builder(WebDataType.LOAD_FROM_URL, data.url ?: "").build())
            else -> {
                HintDefaultFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
        }
    }

    override fun createFragment(position: Int) = createFragment2(position)

    override fun getDefaultTitles(): Array<String> {
        return newsNames
    }

    override fun createVivoFragment(position: Int) = createFragment2(position)

    override fun getVivoTitles(): Array<String> {
        return newsNames
    }

    fun addTab(tabBean: TabBean) {
        tabs.add(tabBean)
    }

    /**
     * Matches by TabBean.isSame, not by equals. It can therefore report a tab that isSameItem and
     * findItemPosition would treat as different.
     */
    fun containsTab(data: TabBean): Boolean {
        return tabs
            .any {
                it.isSame(data)
            }
    }

    /**
     * Plain equals comparison, so two nulls count as the same item.
     */
    override fun isSameItem(oldItem: TabBean?, newItem: TabBean?): Boolean {
        return oldItem == newItem
    }

    /**
     * Rebuilt on each read, with one title per tab in tab order. A null newsName becomes an empty
     * title.
     */
    val newsNames: Array<String>
        get() {
            val names = mutableListOf<String>()
            tabs.forEach {
                names.add(it.newsName ?: "")
            }
            return names.toTypedArray()
        }

    /**
     * The tabs property already compiles to a JVM getter named getTabs, so this function is
     * renamed to avoid a platform declaration clash.
     */
    @JvmName("getTabList")
    fun getTabs(): MutableList<TabBean> {
        return tabs
    }

    /**
     * indexOf already returns -1 for a missing bean, so the empty check only returns that same
     * result early.
     */
    override fun findItemPosition(bean: TabBean?): Int {
        return if (tabs.isEmpty()) -1
        else tabs.indexOf(bean)
    }

    /**
     * A position at or past the end gives null instead of throwing.
     */
    override fun getItemKey(position: Int): TabBean? {
        return if (tabs.size > position) {
            tabs[position]
        } else {
            null
        }
    }

    /**
     * Equal positions return early. Otherwise Collections.swap throws IndexOutOfBoundsException
     * for an index outside the list. Only the list changes, and nothing here refreshes the pager.
     */
    fun swapTabs(fromPos: Int, toPos: Int) {
        if (fromPos == toPos) return
        Collections.swap(tabs, fromPos, toPos)
    }
}
