/*
 * Maps a mutable list of TabBean tabs to pager pages and titles. getItem picks a fragment class
 * from the tab's newsType, and createFragment and createVivoFragment both go through it. Both
 * title getters return getTitleArray, so pages and titles follow the same list order. tabList is
 * the only state: addTab and moveTab change it in place, while getItemKey and findItemPosition
 * read it to map positions to TabBean keys. onTabChanged is stored but never called in this class.
 */
package app.headline.tabs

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
import com.soltetec.newstar.module.headline.specialnew.SpecialNewFragment
import com.soltetec.newstar.module.headline.specialnew.SpecialV2YtkdFragment
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.tab.TabBean
import com.soltetec.newstar.module.headline.ushk.HeadlineUSHKFragment
import com.soltetec.newstar.module.headline.viewpoint.ViewPointListFragment
import com.soltetec.newstar.module.headline.vip.VipNewsFragment
import com.soltetec.newstar.module.home.RecommendFragment
import com.soltetec.newstar.module.home.list.StockRadioDetailFragment
import com.soltetec.newstar.module.news.financialnews.realtimenews.RealTimeFragment
import com.soltetec.newstar.module.webview.WebViewFragment
import com.soltetec.newstar.module.webview.data.WebDataType
import com.soltetec.newstar.module.webview.data.WebViewData
import java.util.Collections

class HeadlineTabAdapter(context: Context, fm: FragmentManager,
                         var tabList: MutableList<TabBean>,
                         var onTabChanged: ((position: Int) -> Unit)?)
    : KeyedFragmentStatePagerAdapter<TabBean>(fm, context) {

    /**
     * Builds the fragment that matches the tab's news type.
     */
    override fun getItem(position: Int): Fragment {
        // Each call builds a new fragment. A newsType that matches no key falls to the else branch
        // and gets a HintDefaultFragment. A position outside tabList throws.
        return when (tabList[position].newsType) {
            HeadlineTab.MAIN_RECOMMEND.key -> {
                // Class.newInstance calls the public no-argument constructor, so these fragment
                // classes need one. The empty bundle gives the fragment non-null arguments.
                RecommendFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            HeadlineTab.MAIN_NEWS.key -> {
                MainNewsFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            HeadlineTab.VIP.key -> {
                VipNewsFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            HeadlineTab.SPECIAL_YTKD.key -> {
                SpecialV2YtkdFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            HeadlineTab.SPECIAL.key -> {
                SpecialNewFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            HeadlineTab.SHORT_VIDEO.key -> {
                ShortVideoListFragment.createFragment()
            }
            HeadlineTab.VIDEO.key -> {
                RecommendVideoListFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            HeadlineTab.REAL_TIME.key -> {
                RealTimeFragment.newInstance(false)
            }
            HeadlineTab.VIEW_POINT.key -> {
                ViewPointListFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            HeadlineTab.OPTIONAL.key -> {
                LannoTroFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
            HeadlineTab.GANG_GU.key -> {
                // GANG_GU and MEI_GU share HeadlineUSHKFragment and differ only in the string
                // passed: hkstock here, usstock below.
                HeadlineUSHKFragment.newInstance(false, "hkstock")
            }
            HeadlineTab.MEI_GU.key -> {
                HeadlineUSHKFragment.newInstance(false, "usstock")
            }
            HeadlineTab.DIANTAI.key -> {
                StockRadioDetailFragment::class.java.newInstance().apply {
                    // Only this tab passes a real argument, the "from" key set to "home".
                    arguments = bundleOf("from" to "home")
                }
            }
            HeadlineTab.CAI_TANG.key -> {
                // A null tab url becomes an empty string, so the web fragment is still created.
                // Scrolling inside it is turned off.
                WebViewFragment.newInstance(WebViewData.Builder(WebDataType.LOAD_FROM_URL, tabList[position].url ?: "")
                        .setEnableScrolling(false)
                        .build())
            }
            else -> {
                HintDefaultFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
        }
    }


    /**
     * createFragment and createVivoFragment both return getItem, so either creation path gives the
     * same page for a position.
     */
    override fun createFragment(position: Int): Fragment {
        return getItem(position)
    }

    /**
     * Both title getters return the same array, which stays in step with the fragments because
     * both are built from tabList order.
     */
    override fun getDefaultTitles(): Array<String> {
        return getTitleArray()
    }

    override fun createVivoFragment(position: Int): Fragment {
        return getItem(position)
    }

    override fun getVivoTitles(): Array<String> {
        return getTitleArray()
    }

    /**
     * Appends with no duplicate check; containsTab can be called first. The list is the same
     * object the constructor received, so whoever passed it in sees the new tab too.
     */
    fun addTab(tabBean: TabBean) {
        tabList.add(tabBean)
    }

    /**
     * Matches with TabBean.isSame, while findItemPosition and isSameItem use equals. The two kinds
     * of lookup agree only where isSame and equals agree.
     */
    fun containsTab(data: TabBean): Boolean {
        tabList.forEach {
            if (it.isSame(data)) {
                return true
            }
        }
        return false
    }

    /**
     * Compares with equals, so two null items count as the same.
     */
    override fun isSameItem(oldItem: TabBean?, newItem: TabBean?): Boolean {
        return oldItem == newItem
    }

    /**
     * Gives one title per tab in list order, so index i names page i. A null newsName gives an
     * empty title.
     */
    fun getTitleArray(): Array<String> {
        return ArrayList<String>().apply {
            tabList.forEach {
                add(it.newsName ?: "")
            }
        }.toTypedArray()
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getTabs(): List<TabBean> {
        return tabList
    }

    // -1 when there are no tabs, otherwise the index of the tab (or -1 if absent)
    override fun findItemPosition(objData: TabBean?): Int {
        return if (tabList.isEmpty()) {
            -1
        } else tabList.indexOf(objData)
    }

    /**
     * Gives null at or past the end; with 3 tabs, position 3 yields null.
     */
    override fun getItemKey(position: Int): TabBean? {
        return if (tabList.size > position) {
            tabList[position]
        } else null
    }

    /**
     * Swaps the two entries instead of shifting the ones between them. Moving 0 to 2 in [A, B, C]
     * gives [C, B, A], not [B, C, A]. Only the list changes here; nothing in this method refreshes
     * the pager.
     */
    fun moveTab(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        Collections.swap(tabList, fromPosition, toPosition)
    }

}
