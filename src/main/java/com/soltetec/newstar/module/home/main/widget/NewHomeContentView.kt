/*
 * Builds the headline home tab strip and its ViewPager, using a tab list taken from a server
 * result merged with locally saved customizations, and keeps the strip, the adapter and the MMKV
 * storage in step as tabs are switched, added or reordered. initTabPager must run first, because
 * it creates tabAdapter, which every other public method reads and quietly skips while it is null.
 * loadTabs chooses the server order when the server version rises and otherwise merges the list
 * with the saved order through arrangeTabs. Changes from the select dialog, the event bus or jumps
 * edit adapter.tabList in place, rebind the strip's titles and store JSON under shared keys, while
 * mCurrentItemTab follows the selected tab through all these paths.
 */
package com.soltetec.newstar.module.home.main.widget

import app.headline.tabs.HeadlineTabAdapter
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.soltetec.newstar.databinding.NewHomeTabItemBinding
import com.soltetec.newstar.module.headline.mainnews.MainNewsFragment
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.tab.SelectTabDialog
import com.soltetec.newstar.module.headline.tab.TabBean
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.util2.RemoteConfig
import app.ext.isNotEmptyOrNullString
import app.ext.setDebouncedClick
import ext.toInt
import app.headline.HeadlineTabHolder
import app.news.home.NewsTracker
import app.util.MmkvUtils

/**
 * @Description 新版首页资讯TAB
 */
class NewHomeContentView(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs), SelectTabDialog.OnSelectListener {

    /**
     * Called on every page selection, before the analytics event is sent.
     */
    private var switchTabScrollYListener: OnSwitchTabScrollYListener? = null

    /**
     * Set to the first tab at init and to each selected page afterwards; it is passed to loadTabs
     * as selectedTab and decides whether the strip resets to the first tab after a customization.
     */
    var mCurrentItemTab: TabBean? = null
    /**
     * Set in init; methods return early when it is null.
     */
    private var binding: NewHomeTabItemBinding? = null
    /**
     * Receives the page index after each selection, and also when selectTabByNewsType reselects
     * the current page with a refresh.
     */
    var onTabChangedListener: ((position: Int) -> Unit)? = null
    /**
     * Receives the selected tab's newsType, only when that value is non-null.
     */
    var onTabChangedListenerType: ((position: String) -> Unit)? = null

    interface OnSwitchTabScrollYListener {
        fun onSwitchTabScrollY()
    }

    /**
     * Inflating with attach set to true places the layout's children directly inside this view.
     */
    init {
        binding = NewHomeTabItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Stays null until initTabPager; later methods read its tabList as the live list of shown
     * tabs.
     */
    private var tabAdapter: HeadlineTabAdapter? = null

    fun initTabPager(fragment: Fragment, onTabChangeListener:((position: Int) -> Unit)?) {
        val binding = this.binding ?: return
        // Only tabs passing isCustomTabs reach the adapter, even though loadTabs may return more.
        val tabList = loadTabs(fragment, mCurrentItemTab).filter { it.isCustomTabs() }.toMutableList()
        tabAdapter = HeadlineTabAdapter(
            fragment.requireActivity(),
            fragment.childFragmentManager,
            tabList,
            onTabChangeListener
        ).apply {
            binding.vpHomePage.adapter = this
        }
        // Setting the offscreen limit to the tab count keeps every page's fragment alive instead
        // of recreating it on swipe.
        binding.vpHomePage.offscreenPageLimit = tabAdapter?.count.toInt()
        // The first tab is recorded right away, because no page-selected callback fires for the
        // initial page.
        mCurrentItemTab = tabAdapter?.getItemKey(0)

        binding.slTabLayout.apply {
            setSnapOnTabClick(true)
            setViewPager(binding.vpHomePage, tabAdapter?.getDefaultTitles())
            currentTab = 0
        }
        val isShowTabRedDot =
            tabList.firstOrNull { it.newsType == HeadlineTab.SHORT_VIDEO.key } != null
        binding.vpHomePage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mCurrentItemTab = tabAdapter?.getItemKey(position)
                val currentItemTab = mCurrentItemTab ?: return
                // Resolves the channel: a null source becomes "", and an empty value falls back to
                // the channel derived from newsType, so a tab without a source is still reported
                // by its type's channel.
                var channel: String? = currentItemTab.source ?: ""
                if (TextUtils.isEmpty(channel)) {
                    channel = HeadlineTab.getChannelByKey(currentItemTab.newsType)
                }
                if (HeadlineTab.REAL_TIME.channel == channel) {
                    NewsTracker.trackEnterList("kandian_tab")
                }
                switchTabScrollYListener?.onSwitchTabScrollY()
                sendTabSwitchEvent(channel)
                // Runs only the first time the short-video tab is selected: it hides that tab's
                // message badge and saves a flag so later selections skip this.
                if (mCurrentItemTab?.newsType == HeadlineTab.SHORT_VIDEO.key &&
                    !MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "news_tab_short_video_label_show", false)
                ) {
                    binding.slTabLayout.hideMsg(position)
                    MmkvUtils.putBoolean2("com.nortevio.silve", "news_tab_short_video_label_show", true)
                }
                // A swipe or tap onto the main news tab clears its jump flag; selectTabByNewsType
                // sets the same flag to true.
                if (mCurrentItemTab?.newsType == HeadlineTab.MAIN_NEWS.key && tabAdapter?.currentPrimaryItem is MainNewsFragment) {
                    (tabAdapter?.currentPrimaryItem as MainNewsFragment).setSelectedByJump(false)
                }
                onTabChangedListener?.invoke(position)
                mCurrentItemTab?.newsType?.let {
                    onTabChangedListenerType?.invoke(it)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The more button reloads the tabs and splits them by isMyChannel into the "0" and "1"
        // groups for the dialog, which calls back onTabSelected and onCustomizeTabsChanged on this
        // view.
        binding.flLayout.setDebouncedClick {
            sendTabSwitchEvent("more")
            val tabList = loadTabs(fragment, mCurrentItemTab).groupBy {
                it.isMyChannel.toString()
            }
            SelectTabDialog.show(
                fragment.childFragmentManager,
                this@NewHomeContentView,
                tabList["0"].orEmpty().toMutableList(),
                tabList["1"].orEmpty().toMutableList()
            )
        }
    }

    fun setOnSwitchTabScrollYListener(onSwitchTabScrollYListener: OnSwitchTabScrollYListener) {
        switchTabScrollYListener = onSwitchTabScrollYListener
    }


    /**
     * Moves the strip to each tab matching both newsType and newsName, and records a list entry
     * for a match whose source is the real-time channel; with no match nothing happens.
     */
    override fun onTabSelected(currentTab: TabBean) {
        binding?.let {
            tabAdapter?.tabList?.forEach { tab ->
                if (tab.newsType == currentTab.newsType && tab.newsName == currentTab.newsName) {
                    it.slTabLayout.currentTab = tabAdapter?.findItemPosition(tab).toInt()
                }
                if (tab.newsType == currentTab.newsType && tab.newsName == currentTab.newsName && HeadlineTab.REAL_TIME.channel == tab.source) {
                    NewsTracker.trackEnterList("zidingyi_724column")
                }
            }
        }

    }

    /**
     * Sends the title as given, including null.
     */
    private fun sendTabSwitchEvent(title: String?) {
        SensorsBaseEvent.onEvent(
            "switch_headline_tab",
            "title",
            title
        )
    }


    /**
     * 判断列表中是否包含该栏目
     */
    private fun containsTab(allTabs: List<TabBean>, tab: TabBean?): Boolean {
        // A match needs both newsType and newsName to be equal; a null tab compares null against
        // each entry's fields.
        allTabs.forEach {
            if (tab?.newsType == it.newsType && tab?.newsName == it.newsName) {
                return true
            }
        }
        return false
    }

    /**
     * 移除更多栏目中的栏目
     */
    private fun filterNotMyChannelTabs(parent: Fragment, tabs: MutableList<TabBean>?): MutableList<TabBean> {
        // Keeps only tabs with isMyChannel == 0; a null or empty input falls back to the
        // category-0 defaults, and a remote-config check can remove more tabs.
        var filterTabs = mutableListOf<TabBean>()
        val allTabs = if (tabs.isNullOrEmpty()) HeadlineTab.getTabsByCategory(0) else tabs
        allTabs.forEach {
            if (it.isMyChannel == 0) {
                filterTabs.add(it)
            }
        }
        if (RemoteConfig.isVivoHideTab(parent.requireContext())) {
            filterTabs = filterTabs.filter { it.isNotVivoTabs() }.toMutableList()
        }
        return filterTabs
    }


    /**
     * 获取接口返回的Tabs
     */
    private fun loadTabs(parent: Fragment, selectedTab: TabBean?): List<TabBean> {
        val context = parent.requireContext()
        val version = MmkvUtils.getIntOrDefault(
            "com.nortevio.silve",
            "news_tab_version",
            0
        )
        val newsTabResult = SelectTabDialog.getNewsTabResult(context)
        // With no stored server result, the built-in defaults are used and the saved version is
        // left alone.
        newsTabResult ?: return getDefaultTabs(parent)
        //插入固定栏目
        val recommendTab = HeadlineTab.MAIN_RECOMMEND.let{ TabBean(
            it.key,
            it.title,
            0,
            false,
            0,
            it.channel,
            false,
            0,
            "",
            false)}
        // A non-empty remote-config value replaces the recommend tab's display name.
        val channelName: String? = RemoteConfig.getKdNewsTabRecommend(parent.requireContext())
        if (channelName != null && channelName.isNotEmptyOrNullString()) {
            recommendTab.newsName = channelName
        }
        // The fixed recommend tab always goes first, so it is part of anything persisted below.
        newsTabResult.data.add(0, recommendTab)
        // Example: stored version 3 and server version 4 store 4, save the full server list as the
        // customization and return its shown tabs; a server version of 3 or lower keeps the local
        // order.
        if (newsTabResult.version > version) {
            //后台版本号改变，使用后台推荐列表
            MmkvUtils.putInt2("com.nortevio.silve", "news_tab_version", newsTabResult.version)
            val json = Gson().toJson(newsTabResult.data)
            MmkvUtils.putString2("com.nortevio.silve", "news_customize_tab_key", json)
            return filterNotMyChannelTabs(parent,newsTabResult.data)
        } else {
            //后台版本号没改变，使用本地排序
            var result = if (TextUtils.isEmpty(MmkvUtils.getString3("com.nortevio.silve", "news_customize_tab_key"))) {
                //首次进入使用后台列表
                val filterList = filterNotMyChannelTabs(parent,newsTabResult.data)
                arrangeTabs(parent,filterList, selectedTab)
            } else {
                //不是首次进入排序栏目
                arrangeTabs(parent,newsTabResult.data.toMutableList(), selectedTab)
            }
            if (RemoteConfig.isVivoHideTab(parent.requireContext())) {
                result = result.filter { it.isNotVivoTabs() }.toMutableList()
            }
            return result
        }
    }


    /**
     * 排版栏目
     *
     * @param list 必须按照后台看列表
     * @param selectedTab 当前选中栏目
     */
    private fun arrangeTabs(
        parent:Fragment,
        list: MutableList<TabBean>?,
        selectedTab: TabBean?
    ): MutableList<TabBean> {
        //固定栏目
        val fixedList = list?.filter { it.isStable() }?.toMutableList()
        // Merges the server list with the saved customization, taking the selected tab into
        // account.
        val mergeTabs = SelectTabDialog.mergeTabList(
            list,
            SelectTabDialog.getCustomizeTabs(parent.requireContext()),
            selectedTab
        ).toMutableList()
        // With no server list, the merge result is returned without the new-tab and sorting steps.
        if (list.isNullOrEmpty()) {
            return mergeTabs
        }
        //加入新栏目并按状态排序
        mergeTabs.addAll(list.filter { it.isNew })
        // sortedWith is stable, so tabs with equal newsStatus keep their merged order. Example:
        // fixed [A], merged [B(1), C(0), A] sort to [C, B, A]; dropping stable tabs gives [C, B],
        // and prefixing the fixed list gives [A, C, B].
        mergeTabs.sortedWith(compareBy { it.newsStatus }).let { sortedList ->
            val result =
                sortedList.filterNot { it.isStable() }.toMutableList()
            fixedList?.let {
                result.addAll(0, it)
            }
            return result
        }
    }

    /**
     * Applies the same remote-config filter as loadTabs to the built-in tab list.
     */
    private fun getDefaultTabs(parent: Fragment): List<TabBean> {
        var result: List<TabBean> = HeadlineTab.getTabs()
        if (RemoteConfig.isVivoHideTab(parent.requireContext())) {
            result = result.filter { it.isNotVivoTabs() }.toMutableList()
        }
        return result
    }

    /**
     * Jumps to the event's tab if it is already shown; otherwise appends it, removes it from the
     * more list, rebinds the strip, selects it and saves both lists.
     */
    fun onTabChannelChanged(fragment: Fragment, eventBus: HeadlineTabHolder) {
        binding?.let {
            //显示定位栏目
            tabAdapter?.tabList?.forEach { tab ->
                if (eventBus.tabBean.isSame(tab)) {
                    it.slTabLayout.currentTab = tabAdapter?.findItemPosition(tab).toInt()
                    sendTabSwitchEvent(tab.source)
                    // This return leaves the whole method from the inline forEach, so the event at
                    // the end is not sent a second time.
                    return
                }
            }
            //添加栏目
            tabAdapter?.addTab(eventBus.tabBean)
            tabAdapter?.notifyDataSetChanged()
            //更新更多栏目
            val moreTabs = SelectTabDialog.getMoreTabs(fragment.requireContext()).toMutableList()
            // Only the local copy is edited; it takes effect through the save below.
            moreTabs.iterator().let { iterator ->
                while (iterator.hasNext()) {
                    val tab = iterator.next()
                    if (eventBus.tabBean.isSame(tab)) {
                        iterator.remove()
                    }
                }
            }
            it.slTabLayout.setViewPager(it.vpHomePage, tabAdapter?.getTitleArray())
            it.slTabLayout.notifyDataSetChanged()
            // The last index is the tab just appended.
            it.slTabLayout.currentTab = tabAdapter?.tabList?.size.toInt() - 1
            val allTabs = mutableListOf<TabBean>()
            allTabs.addAll(tabAdapter?.tabList ?: emptyList())
            allTabs.addAll(moreTabs)
            // The saved customization is the shown tabs followed by the remaining more tabs.
            MmkvUtils.putString2(
                "com.nortevio.silve", "news_customize_tab_key", Gson().toJson(allTabs)
            )
            MmkvUtils.putString2(
                "com.nortevio.silve", "news_more_tab_key", Gson().toJson(moreTabs)
            )
        }
        // Reached only when the tab was not already shown, or when binding is null.
        sendTabSwitchEvent(eventBus.tabBean.source)
    }

    /**
     * 如果已经在首页的Tab显示，那么跳转到该栏目
     * 如果没在首页tab显示，则添加栏目
     */
    fun selectOrAddTab(fragment: Fragment, tab: HeadlineTab) {
        //查找首页栏目列表中的位置
        val index = tabAdapter?.tabList?.indexOfLast { tab.key == it.newsType } ?: -1
        if (index == -1) {
            //添加到我的栏目
            val currentItemTab = mCurrentItemTab!!
            //更新更多栏目
            val tabList = loadTabs(fragment,currentItemTab).groupBy {
                it.isMyChannel.toString()
            }
            val myTabList = tabList["0"].orEmpty().toMutableList()
            val moreTabs = tabList["1"].orEmpty().toMutableList()
            val moreTabsIndex = moreTabs.indexOfLast { tab.key == it.newsType }
            // A tab found in neither list is ignored.
            if (moreTabsIndex == -1) {
                return
            }
            val moreTabBean = moreTabs[moreTabsIndex]
            // Changing the flag to 0 moves the tab into the "0" group the next time tabs are
            // grouped.
            moreTabBean.isMyChannel = 0
            myTabList.add(moreTabBean)
            moreTabs.removeAt(moreTabsIndex)
            MmkvUtils.putString2(
                "com.nortevio.silve", "news_customize_tab_key", Gson().toJson(myTabList)
            )
            MmkvUtils.putString2(
                "com.nortevio.silve", "news_more_tab_key", Gson().toJson(moreTabs)
            )
            // Applies the new shown list first, so onTabSelected can find the added tab in the
            // adapter.
            onCustomizeTabsChanged(myTabList)
            onTabSelected(moreTabBean)
        } else {
            binding?.vpHomePage?.currentItem = index
        }
    }


    /**
     * 使用栏目管理列表更新首页栏目
     */
    override fun onCustomizeTabsChanged(customizeTabList: List<TabBean>) {
        // Removes tabs missing from the new list, then adds or moves the others to match its
        // order, then rebinds the strip.
        binding?.let {
            //移除栏目
            val iterator = tabAdapter?.tabList?.iterator()
            while (iterator?.hasNext() == true) {
                if (!containsTab(customizeTabList, iterator.next())) {
                    iterator.remove()
                }
            }
            //增加/排版的栏目
            for (i in customizeTabList.indices) {
                // With a null adapter the addTab call does nothing.
                if(tabAdapter == null || tabAdapter?.containsTab(customizeTabList[i]) == false){
                    // 不包含该栏目，增加
                    tabAdapter?.addTab(customizeTabList[i])
                } else{
                    // 包含该栏目，移动
                    tabAdapter?.tabList?.let {
                        for (j in 0 until it.size){
                            // Moves the first matching tab found at another index, then stops
                            // scanning for that entry.
                            if(customizeTabList[i].isSame(it[j]) && i != j){
                                // 相同项且位置需要移动
                                tabAdapter?.moveTab(i, j)
                                break
                            }
                        }
                    }
                }
            }
            // Checked before rebinding; when the selected tab was removed, the strip returns to
            // the first tab.
            val notSelected = !containsTab(customizeTabList, mCurrentItemTab)
            tabAdapter?.notifyDataSetChanged()
            it.slTabLayout.setViewPager(it.vpHomePage, tabAdapter?.getTitleArray())
            it.slTabLayout.notifyDataSetChanged()
            if (notSelected) {
                it.slTabLayout.currentTab = 0
            }
            // Matches the new tab count, as in initTabPager.
            it.vpHomePage.offscreenPageLimit = customizeTabList.size
        }
    }

    /**
     * Acts on the first tab with this newsType and does nothing before the tabs are set up.
     */
    fun selectTabByNewsType(newsType: String, isReSelectRefresh: Boolean?) {
        binding?.let {
            val tabList = tabAdapter?.tabList
            //首页栏目已经初始化
            if (!tabList.isNullOrEmpty()) {
                tabList.forEachIndexed { index, tabBean ->
                    if (newsType == tabBean.newsType) {
                        //重新选中同一条则刷新/否则切换栏目
                        if (it.vpHomePage.currentItem == index && isReSelectRefresh == true) {
                            // Setting the same page again fires no page-selected callback, so the
                            // refresh is sent to the listener directly.
                            onTabChangedListener?.invoke(index)
                        }
                        it.vpHomePage.currentItem = index
                        if (tabAdapter?.currentPrimaryItem is MainNewsFragment) {
                            (tabAdapter?.currentPrimaryItem as MainNewsFragment).setSelectedByJump(true)
                        }
                        // Leaves the method after the first match.
                        return
                    }
                }
            }
        }
    }
}
