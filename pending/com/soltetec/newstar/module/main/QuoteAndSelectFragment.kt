/*
 * Builds a screen with two tabs, where a tab strip and a ViewPager each update the other when the
 * current page changes. It also has a header with search, message and avatar buttons, and a spacer
 * as tall as the system status bar. initListeners builds the tabs, the pager and the clicks once,
 * and updateStatusBar refreshes the avatar, the message dot and the spacer. The fragment
 * subscribes to EventBus when its view is created and again when shown, and unsubscribes when
 * hidden. While subscribed, system and IM message events refresh the header.
 */
package com.soltetec.newstar.module.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import presenter.BasePresenter2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.util.StatusBarUtil
import com.soltetec.newstar.module.me.home.MeActivity
import com.soltetec.newstar.module.message.event.IMMessageEvent
import app.message3.SystemMessageEvent
import com.soltetec.newstar.module.message.helper.MessageHelper
import com.soltetec.newstar.module.search.SearchActivity
import app.data.TabSwitchEvent
import com.soltetec.newstar.support.utils.UserHeaderHelper
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.track
import kotlinx.android.synthetic.main.fragment_quote_and_select_stock.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class QuoteAndSelectFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    override fun getLayoutResource(): Int = R.layout.fragment_quote_and_select_stock

    /**
     * Starts true so the updateStatusBar call in onViewCreated runs. onUserInvisible clears it and
     * onUserVisible sets it again.
     */
    private var visible: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initListeners()
        updateStatusBar()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        visible = true
        // onViewCreated has already registered. EventBus throws if the same subscriber registers
        // twice, so registration happens only after a hide has unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setStatusBarColor(Color.WHITE)
        setStatusBarTextColor(true)
        // While hidden, no message events arrive. Refreshing the unread count and the header here
        // catches up on anything missed.
        MessageHelper.refreshUnreadCount()
        updateStatusBar()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        visible = false
        EventBus.getDefault().unregister(this)
    }

    private fun initListeners() {
        iv_search.setOnClickListener {
            // Tab 0 gives "market" and any other index gives "xuangu".
            val type = if (tab_layout.currentTab == 0) "market" else "xuangu"
            context!!.startActivity(SearchActivity.buildIntent(context, type))
        }
        iv_message.setOnClickListener {
            // Reads the pager instead of the tab strip. The listeners below keep both on the same
            // index.
            val source = if (view_page.currentItem == 0) "market" else "xuangu"
            // An unread count of 3 gives "unread", and a count of 0 gives "readed".
            val status = if (MessageHelper.getUnreadCount() > 0) "unread" else "readed"
            // Records the click, then asks the host to show TAB_CLUB. The cast needs the host
            // context to be MainActivity.
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("enter_club").withParam(
                "source", source
            ).withParam("status", status).track()
            (context as MainActivity).switchToTab(MainActivity.TAB_CLUB)
        }
        iv_avatar.setOnClickListener {
            track("enter_mine", "source" to if (view_page.currentItem == 0) "market" else "xuangu", "type" to "head_portrait")
            context!!.startActivity<MeActivity>()
        }

        //处理TabLayout
        val custom = ArrayList<CustomTabEntity>()
        // Adds one tab per string in the array, with 0 for both icons, so the number of tabs
        // follows the length of the array.
        for (title in resources.getStringArray(R.array.quote_select_titles)) {
            custom.add(TabEntity(title, 0, 0))
        }
        tab_layout.setTabData(custom)
        tab_layout.dividerColor

        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabSelect(position: Int) {
                // Choosing a tab moves the pager, and the pager's onPageSelected then sets the tab
                // strip to the same position.
                view_page.currentItem = position
                when (position) {
                    0 -> SensorsBaseEvent.onEvent("switch_market_tab")
                    1 -> SensorsBaseEvent.onEvent("switch_xuangu_tab")
                    else -> SensorsBaseEvent.onEvent("")
                }
            }

            override fun onTabReselect(position: Int) {}
        })

        val fragmentAdapter = QuoteAndSelectPageAdapter(activity!!, childFragmentManager)
        view_page.adapter = fragmentAdapter
        // With the limit equal to the page count, every page stays attached and is not rebuilt
        // while swiping.
        view_page.offscreenPageLimit = fragmentAdapter.count
        view_page.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

            }

            override fun onPageSelected(position: Int) {
                // A swipe moves the tab strip to match the pager.
                tab_layout.currentTab = position
            }

            override fun onPageScrollStateChanged(arg0: Int) {

            }
        })

    }

    /**
     * 切换到特定页面
     *
     */
    fun switchTab(tab: Int) {
        // view_page is null before the view exists or after it is destroyed, so calls made then do
        // nothing.
        if (view_page != null) {
            view_page.currentItem = tab

        }
    }

    /**
     * 切换到第一页，并发送切换事件
     *
     */
    fun switchTabDeferred(tab: Int) {
        if (view_page != null) {
            // Runs after the pending work on the pager's queue, then shows page 0 and posts
            // TabSwitchEvent(3).
            view_page.post {
                val fragmentAdapter = view_page.adapter as QuoteAndSelectPageAdapter
                view_page.currentItem = 0
                EventBus.getDefault().post(TabSwitchEvent(3))
            }
        }
    }

    /**
     * Gives the tab layout a title and two icon resource ids.
     */
    class TabEntity(private var title: String, private var selectedIcon: Int, private var unselectedIcon: Int) : CustomTabEntity {
        override fun getTabTitle(): String {
            return this.title
        }

        override fun getTabSelectedIcon(): Int {
            return this.selectedIcon
        }

        override fun getTabUnselectedIcon(): Int {
            return this.unselectedIcon
        }
    }

    /**
     * 更新状态栏UI
     */
    private fun updateStatusBar() {
        // Returns early while hidden or detached. onUserVisible runs it again on the next show.
        if (!visible || context == null) {
            return
        }
        UserHeaderHelper.loadAvatar(context!!, iv_avatar)
        // The cast needs the spacer's parent to be a LinearLayout.
        val layoutParams = quote_status_bar.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(context!!)
        quote_status_bar.layoutParams = layoutParams

        UserHeaderHelper.updateMessageDot(iv_message_dot)

    }

    /**
     * 收到系统消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMessageEvent(event: SystemMessageEvent) {
        updateStatusBar()
    }

    /**
     * IM消息变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMMessageEvent(event: IMMessageEvent) {
        updateStatusBar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
