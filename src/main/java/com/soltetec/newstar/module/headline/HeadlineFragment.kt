/*
 * Shows a headline screen whose tab strip is bound to a ViewPager of tab pages supplied by
 * HeadlineTabAdapter. Tabs are built by loadTabs from stored MMKV values and the result
 * SelectTabDialog returns, then merged, ordered and filtered by remote config. The add-tab button
 * opens SelectTabDialog, which reports back through onTabSelected and onCustomizeTabsChanged to
 * select, add, remove or reorder tabs. EventBus subscribers, registered in onViewCreated and
 * unregistered in onDestroyView, let other screens switch to or add a tab and drive the VIP
 * styling. updateVipStyle and updateVipScroll share selectedTab, scrollOffset and vipBgShown: the
 * first only restyles while scrollOffset is 0, and the second restyles after scrolling.
 */
package com.soltetec.newstar.module.headline

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import presenter.BasePresenter2
import com.nortevio.silver.R
import com.google.gson.Gson
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.tab.SelectTabDialog
import com.soltetec.newstar.module.headline.tab.TabBean
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.util2.RemoteConfig
import app.data.BoolValue
import app.data.CodeHolder
import app.data.HeightEvent
import app.data.VipBgEvent
import eventbus.EventBusHelper
import ext.gone
import app.ext.setDebouncedClick
import ext.visible
import app.headline.HeadlineTabHolder
import kotlinx.android.synthetic.main.fragment_headline.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.headline.list.HeadlineTabAdapter
import app.reddot.RedDotManager
import app.news.home.NewsTracker
import app.util.MmkvUtils

/**
 * Implements OnSelectListener so the tab dialog passes its choices back through onTabSelected and
 * onCustomizeTabsChanged.
 */
class HeadlineFragment : NBLazyFragment<BasePresenter2<*, *>>(), SelectTabDialog.OnSelectListener {
    private lateinit var adapter: HeadlineTabAdapter
    /**
     * Key of the page on screen; null until initView runs, then updated on every page change and
     * read by loadTabs, the styling code and onCustomizeTabsChanged.
     */
    private var selectedTab: TabBean? = null

    /**
     * Running sum of the scroll deltas from CodeHolder events, so its sign tracks direction;
     * updateVipStyle only acts while it is exactly 0.
     */
    private var scrollOffset = 0
    /**
     * Compared against scrollOffset in updateVipScroll; nothing here assigns it, so it stays 0 and
     * any positive total counts as scrolled.
     */
    private var scrollThreshold = 0
    /**
     * Set by VipBgEvent and never reset here; the VIP look in updateVipStyle also needs the
     * selected tab to be a VIP type.
     */
    private var vipBgShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_headline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration is tied to the view's lifetime because every subscriber touches views from
        // the layout.
        EventBusHelper.register(this)
        initView()
    }

    /**
     * Matches by newsType and newsName rather than isSame; if several tabs match, the last one
     * wins the selection, and each matching real-time tab is tracked.
     */
    override fun onTabSelected(currentTab: TabBean) {
        adapter.tabs.forEach { bean ->
            if (bean.newsType == currentTab.newsType && bean.newsName == currentTab.newsName) {
                new_home_tab_layout.currentTab = adapter.getItemPosition(bean)
            }
            if (HeadlineTab.REAL_TIME.channel == bean.source && bean.newsType == currentTab.newsType && bean.newsName == currentTab.newsName) {
                NewsTracker.trackEnterList("zidingyi_724column")
            }
        }
    }

    fun initView() {
        val tabList = loadTabs(selectedTab)
        // Only tabs flagged as custom reach the adapter, even though loadTabs returns more.
        val sortedCustomizeTabs = tabList.filter { it.isCustomTabs() }.toMutableList()
        adapter = HeadlineTabAdapter(requireActivity(), childFragmentManager, sortedCustomizeTabs)
        new_home_view_page.adapter = adapter
        // Setting the limit to the page count keeps every tab page alive after it is first
        // created.
        new_home_view_page.setOffscreenPageLimit(adapter.count)
        selectedTab = adapter.getItemKey(0)
        new_home_tab_layout?.apply {
            setSnapOnTabClick(true)
            setViewPager(new_home_view_page, adapter.getDefaultTitles())
            currentTab = 0
            //短视频
            var shortVideo = sortedCustomizeTabs.indexOfFirst { it.newsType == HeadlineTab.SHORT_VIDEO.key }
            if ((shortVideo in sortedCustomizeTabs.indices) && !MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "news_tab_short_video_label_show", false)) {
                showMsg(shortVideo, ContextCompat.getDrawable(requireContext(), R.drawable.icon_label_new))
                setMsgMargin(shortVideo, 10f, 8f)
            }
        }
        new_home_view_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Falls back to the channel mapped from newsType when the tab carries no source, so
            // tracking still gets a value.
            override fun onPageSelected(position: Int) {
                selectedTab = adapter.getItemKey(position)
                if (selectedTab == null) {
                    return
                }
                selectedTab?.let {
                    var source = it.source
                    if (source.isNullOrEmpty()) {
                        source = HeadlineTab.getChannelByKey(selectedTab?.newsType) ?: ""
                    }
                    if (HeadlineTab.REAL_TIME.channel == source) {
                        NewsTracker.trackEnterList("kandian_tab")
                    }
                    trackTabSwitch(source)
                }
                // Runs on every page change because the VIP look depends on which tab is selected.
                updateVipStyle()
                selectedTab?.run {
                    // Writing the flag makes the new badge one-time: the first visit to the
                    // short-video page clears it for good.
                    if (newsType == HeadlineTab.SHORT_VIDEO.key && !MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "news_tab_short_video_label_show", false)) {
                        new_home_tab_layout?.hideMsg(position)
                        MmkvUtils.putBoolean2("com.nortevio.silve", "news_tab_short_video_label_show", true)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        fl_layout.setDebouncedClick {
            trackTabSwitch("more")
            val allTabs = loadTabs(selectedTab)
            // isMyChannel is compared as text, so a value other than 0 or 1 puts a tab in neither
            // list given to the dialog.
            val customizeTabs = allTabs.groupBy { it.isMyChannel.toString() }.get("0") ?: listOf()
            val moreTabs = allTabs.groupBy { it.isMyChannel.toString() }.get("1") ?: listOf()
            SelectTabDialog.show(
                childFragmentManager,
                this,
                customizeTabs.toMutableList(),
                moreTabs.toMutableList()
            )
        }
    }

    /**
     * 选择文章列表
     */
    @Subscribe
    public fun onChangeTab(eventBus: HeadlineTabHolder) {
        // An already present tab is only selected and tracked; the early return skips adding the
        // tab and the MMKV writes below.
        adapter.tabs.forEach { bean ->
            if (eventBus.tabBean.isSame(bean)) {
                new_home_tab_layout.currentTab = adapter.getItemPosition(bean)
                trackTabSwitch(bean.source)
                return
            }
        }

        // The tab goes to the end of the adapter, which is why the strip then selects index size -
        // 1.
        adapter.addTab(eventBus.tabBean)
        adapter.notifyDataSetChanged()
        // Drops the added tab from the stored more list so it is not kept in both lists.
        val moreTabs = SelectTabDialog.getMoreTabs(requireContext()).toMutableList()
        moreTabs.iterator().apply {
            while (this.hasNext()) {
                val it = this.next()
                if (eventBus.tabBean.isSame(it)) {
                    this.remove()
                }
            }
        }
        // Rebinding with the adapter's titles makes the strip show the tab that was just added.
        new_home_tab_layout.setViewPager(new_home_view_page, adapter.titles)
        new_home_tab_layout.notifyDataSetChanged()
        new_home_tab_layout.currentTab = adapter.tabs.size - 1
        val customizeTabs = mutableListOf<TabBean>().apply {
            addAll(adapter.tabs)
            addAll(moreTabs)
        }
        // The stored customize list is the adapter tabs followed by the remaining more tabs, and
        // the more list is also stored on its own.
        MmkvUtils.putString2("com.nortevio.silve", "news_customize_tab_key", Gson().toJson(customizeTabs))
        MmkvUtils.putString2("com.nortevio.silve", "news_more_tab_key", Gson().toJson(moreTabs))

        trackTabSwitch(eventBus.tabBean.source)
    }

    private fun trackTabSwitch(title: String?) {
        SensorsBaseEvent.onEvent("switch_headline_tab", "title", title)
    }

    /**
     * A null currentTab still matches a list entry whose newsType and newsName are both null.
     */
    private fun containsSameTab(list: List<TabBean>, currentTab: TabBean?): Boolean {
        list.forEach {
            if (currentTab?.newsType == it.newsType && currentTab?.newsName == it.newsName) {
                return true
            }
        }
        return false
    }

    /**
     * Falls back to the built-in tabs for this category when data is null or empty, keeps the
     * entries whose isMyChannel equals the flag, then drops non-vivo tabs when remote config hides
     * them.
     */
    private fun filterByChannel(channelFlag: Int, data: List<TabBean>?): MutableList<TabBean> {
        var tabList = data
        if (tabList.isNullOrEmpty()) {
            tabList = HeadlineTab.getTabsByCategory(channelFlag)
        }
        var resultList = mutableListOf<TabBean>()
        tabList?.forEach {
            if (it.isMyChannel == channelFlag) {
                resultList.add(it)
            }
        }
        return if (RemoteConfig.isHideHkUsStock(context)) {
            resultList.filter { it.isNotVivoTabs() }.toMutableList()
        } else {
            resultList
        }
    }

    /**
     * Three paths: no dialog result gives the defaults; a result version above the stored one (for
     * example stored 3, result 4) stores 4 and the raw data and returns the channel-0 tabs without
     * merging; otherwise the tabs are merged with the saved lists.
     */
    private fun loadTabs(selectedTab: TabBean?): MutableList<TabBean> {
        var version = MmkvUtils.getIntOrDefault("com.nortevio.silve", "news_tab_version", 0)
        val news = SelectTabDialog.getNewsTabResult(requireContext())
        if (news == null) {
            return defaultTabs()
        } else if (news.version > version) {
            MmkvUtils.putInt2("com.nortevio.silve", "news_tab_version", news.version)
            MmkvUtils.putString2("com.nortevio.silve", "news_customize_tab_key", Gson().toJson(news.data))
            return filterByChannel(0, news.data)
        }
        val old = MmkvUtils.getString3("com.nortevio.silve", "news_customize_tab_key")
        var list: MutableList<TabBean>
        // An empty saved customize list means only the channel-0 tabs go into the merge; otherwise
        // the full unfiltered data does.
        if (TextUtils.isEmpty(old)) {
            val newList = filterByChannel(0, news.data)
            list = mergeTabs(newList, selectedTab)
        } else {
            list = mergeTabs(news.data?.toMutableList(), selectedTab)
        }
        return if (RemoteConfig.isHideHkUsStock(requireContext())) {
            list.filter { it.isNotVivoTabs() }.toMutableList()
        } else {
            list
        }
    }

    /**
     * Merges the fresh data with the saved customize list, appends tabs marked new, sorts by
     * newsStatus, removes stable tabs and puts them back at the head in data order; null or empty
     * data returns the plain merge.
     */
    private fun mergeTabs(data: MutableList<TabBean>?, selectedTab: TabBean?): MutableList<TabBean> {
        //旧的更新规则是放置在头部
        val headTabs = data?.filter {
            it.isStable()
        }?.toMutableList()
        //旧的自选数据
        val old = SelectTabDialog.getCustomizeTabs(requireContext())
        var customizeTabs = SelectTabDialog.mergeTabList(data, old, selectedTab).toMutableList()
        //旧的更多数据
        val moreTabs = SelectTabDialog.getMoreTabs(requireContext())
        SelectTabDialog.mergeTabList(data, moreTabs, selectedTab)
        if (!data.isNullOrEmpty()) {
            val newTabs = data.filter {
                it.isNew
            }
            //追加新的更新数据
            customizeTabs.addAll(newTabs)
            //重新对更新数据进行排序
            var sortedTabs = customizeTabs.sortedWith(compareBy { it.newsStatus })
            //剔除置顶
            sortedTabs = sortedTabs.filter {
                !it.isStable()
            }
            customizeTabs = sortedTabs.toMutableList()
            headTabs?.let {
                // With stable A and merged [C, B], the result is [A, C, B].
                customizeTabs.addAll(0, it)
            }
        }
        return customizeTabs
    }

    /**
     * Default tabs get the same remote-config hiding as the other paths in loadTabs.
     */
    private fun defaultTabs(): MutableList<TabBean> {
        var tabs = HeadlineTab.getTabs().toMutableList()
        return if (RemoteConfig.isHideHkUsStock(requireContext())) tabs.filter { it.isNotVivoTabs() }.toMutableList()
        else tabs
    }

    @Subscribe
    fun vipBgEvent(vipBgEvent: VipBgEvent) {
        vipBgShown = true
        updateVipStyle()
    }

    @Subscribe
    fun vipScrollListenerEvent(vipScrollListenerEvent: CodeHolder) {
        updateVipScroll(vipScrollListenerEvent.code)
    }

    /**
     * Applies the VIP look only when the selected tab's type is VIP and vipBgShown is set, and
     * posts BoolValue with the chosen state for other subscribers.
     */
    private fun updateVipStyle() {
        //滚动后的样式由updateVipScroll处理
        if (scrollOffset == 0) {
            val currentType = selectedTab?.newsType
            if (HeadlineTab.isVip(currentType) && vipBgShown) {
                iv_add_tab.setImageResource(R.mipmap.ic_tab_add_vip)
                fl_layout.setBackgroundResource(0)
                news_jb.visibility = View.VISIBLE
                rl_root_headline.setBackgroundColor(Color.TRANSPARENT)
                new_home_tab_layout.setBackgroundColor(Color.TRANSPARENT)
                v_tab_line.gone()
                EventBus.getDefault().post(BoolValue(true))
            } else {
                iv_add_tab.setImageResource(R.mipmap.ic_tab_add)
                fl_layout.setBackgroundResource(R.mipmap.ic_tab_add_back)
                news_jb.visibility = View.GONE
                rl_root_headline.setBackgroundColor(Color.WHITE)
                new_home_tab_layout.setBackgroundColor(Color.WHITE)
                v_tab_line.visible()
                EventBus.getDefault().post(BoolValue(false))
            }
        }
    }

    @Subscribe
    public fun onHeight(heightEvent: HeightEvent) {
    }


    /**
     * Restyles on each return to view, since VIP events or tab changes may have come in while the
     * screen was hidden.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        updateVipStyle()
        RedDotManager.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBusHelper.unregister(this)
    }

    /**
     * Removes adapter tabs missing from the new list, then walks the new list: a present tab is
     * swapped into index i and a missing one is appended. Example: adapter [A, B, C], new [C, A]
     * gives [A, C] after removal, then C swaps to 0, giving [C, A].
     */
    override fun onCustomizeTabsChanged(customizeTabList: List<TabBean>) {
        //删除前操作
        val iterator = adapter.tabs.iterator()
        while (iterator.hasNext()) {
            val tabBean = iterator.next()
            if (!containsSameTab(customizeTabList, tabBean)) {
                iterator.remove()
            }
        }
        //顺序没变化不处理
        customizeTabList.indices.forEach { i ->
            if (adapter.containsTab(customizeTabList[i])) {
                for (j in adapter.tabs.indices) {
                    if (customizeTabList[i].isSame(adapter.tabs[j]) && i != j) {
                        adapter.swapTabs(i, j)
                        break
                    }
                }
            } else {
                adapter.addTab(customizeTabList[i])
            }
        }

        // Checked before the strip is rebound so that, if the selected tab was removed, selection
        // falls back to tab 0.
        val selectChange = !containsSameTab(customizeTabList, selectedTab)
        adapter.notifyDataSetChanged()
        new_home_tab_layout.setViewPager(new_home_view_page, adapter.titles)
        new_home_tab_layout?.apply {
            notifyDataSetChanged()
            if (selectChange) {
                currentTab = 0
            }
        }
        // Keeps every remaining page alive, as initView did for the first list.
        new_home_view_page?.offscreenPageLimit = customizeTabList.size
    }

    /**
     * Above the threshold it restores the plain style but leaves the root transparent for a VIP
     * tab; at or below it, it applies the VIP look without checking the tab type or vipBgShown.
     * For example, deltas +30 then -30 give 30 (plain), then 0 (VIP).
     */
    private fun updateVipScroll(offset: Int) {
        this.scrollOffset = this.scrollOffset + offset //正负方向
        val newOffset = this.scrollOffset

        if (newOffset > this.scrollThreshold) {
            this.iv_add_tab.setImageResource(R.mipmap.ic_tab_add)
            this.fl_layout.setBackgroundResource(R.mipmap.ic_tab_add_back)
            this.news_jb.visibility = View.GONE
            var color = Color.WHITE
            if (HeadlineTab.isVip(selectedTab?.newsType)) {
                color = Color.TRANSPARENT
            }
            this.rl_root_headline.setBackgroundColor(color)
            this.new_home_tab_layout.setBackgroundColor(Color.WHITE)
            this.v_tab_line.visible()
        } else if (newOffset <= this.scrollThreshold) {
            this.iv_add_tab.setImageResource(R.mipmap.ic_tab_add_vip)
            this.fl_layout.setBackgroundResource(0)
            this.news_jb.visibility = View.VISIBLE
            this.rl_root_headline.setBackgroundColor(Color.TRANSPARENT)
            this.new_home_tab_layout.setBackgroundColor(Color.TRANSPARENT)
            this.v_tab_line.gone()
        }
    }
}
