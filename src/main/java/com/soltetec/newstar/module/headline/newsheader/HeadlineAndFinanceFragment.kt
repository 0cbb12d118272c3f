/*
 * Hosts a top bar with search and message buttons above a tab strip and pager of headline pages,
 * with a second finance tab when the toggle is on. The top bar is transparent or white depending
 * on the summed scroll offset, the current page and incoming events. Event-bus registration
 * follows user visibility: it is registered in onUserVisible and unregistered in onUserInvisible,
 * so the @Subscribe handlers only run while shown. A login request from web content starts login,
 * and on success it requests a token whose callback opens the finance web page. The pending
 * request is held in disposable and is cancelled when the fragment hides or before a new request
 * starts.
 */
package com.soltetec.newstar.module.headline.newsheader

import android.app.Instrumentation
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.message.MessageCenterActivity
import com.soltetec.newstar.module.search.SearchActivity
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.clickFinanceTabEvent
import com.sina.ggt.sensorsdata.enterFinanceH5Event
import request.RequestHelper
import headline2.HeadlinePagerAdapter
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_headline_finance_view.*
import app.util.StatusBarUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.backgroundColor
import app.message3.MessageListEvent
import app.message3.SystemMessageEvent
import app.ext.setVisible
import app.util2.isHeadlineFinanceToggle
import app.util2.updateMessageDot
import eventbus.EventBusHelper
import app.reddot.RedDotManager
import app.data.BoolValue
import app.data.CodeHolder
import app.data.HeightEvent
import app.data.JsNativeLoginEvent
import app.data.VipBgEvent
import presenter.BasePresenter2
import app.login.LoginCallback
import app.login.LoginHelper

/**
 * Headline Finance Fragment 合并新闻和财经tab
 *
 */
class HeadlineAndFinanceFragment : NBLazyFragment<BasePresenter2<*, *>>() {
    /**
     * Built in setupTabs; nothing reads it before the views are created.
     */
    private var pagerAdapter: HeadlinePagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_headline_finance_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The flag is set before updateMessageDot runs, because the dot refresh returns early while
     * userVisible is false.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        userVisible = true
        setStatusBarStyle()
        EventBusHelper.register(this)
        updateMessageDot()
        updateStatusBarForPage()
    }

    /**
     * Clears the flag, cancels any pending token request and leaves the event bus, so no handler
     * runs until the fragment is shown again.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        userVisible = false
        disposeSubscription()
        EventBusHelper.unRegister(this)
    }

    private fun updateMessageDot() {
        // Events can arrive while the activity is finishing or the fragment is hidden; in those
        // cases the dot is left as it is.
        if (requireActivity().isDestroyed || requireActivity().isFinishing || !userVisible) {
            return
        }

        val vRedPoint: View = iv_message_dot
        updateMessageDot(vRedPoint)
    }

    private fun initView() {
        adjustStatusBarHeight()
        bindSearchClick()
        bindMessageClick()
        setupTabs()
    }

    /**
     * alpha defaults to 255, which is opaque; it is applied to the background drawable after the
     * colour is set.
     */
    private fun setTopBarColor(color: Int, alpha: Int = 255) {
        headline_top_bar.backgroundColor = color
        headline_top_bar.background.alpha = alpha
    }

    private fun setStatusBarStyle() {
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarTextColor(true)
    }


    /**
     * Sizes the placeholder view to the status bar height so the top bar sits below the
     * transparent status bar.
     */
    private fun adjustStatusBarHeight() {
        setStatusBarStyle()
        val params = view_status_bar.layoutParams as LinearLayout.LayoutParams
        params.height = StatusBarUtils.getStatusBarHeight(context!!)
        view_status_bar.layoutParams = params
    }

    private fun bindSearchClick() {
        iv_search.setOnClickListener {
            context!!.startActivity(
                SearchActivity.createCommonIntent(requireContext(), "headline")
            )
        }
    }

    private fun bindMessageClick() {
        iv_message.setOnClickListener {

            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_club")
                .withParam("source", "headline")
                .withParam("status", if (RedDotManager.getRedDotCount() > 0) "unread" else "readed")
                .track()

            requireActivity().startActivity(
                MessageCenterActivity.createIntent(requireActivity())
            )
        }
    }

    private fun setupTabs() {
        val titles = arrayListOf<String>()
        // The same titles array feeds both the tab strip and the pager adapter, so the tab count
        // and page count always match (one or two).
        if (requireContext().isHeadlineFinanceToggle()) {
            titles.add("看点")
            titles.add("理财")
        } else {
            titles.add("看点")
        }

        val titleArr = titles.toTypedArray()
        headline_tab_layout.setTitle(titleArr)
        headline_tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                headline_viewPager.currentItem = position
                // Any tab other than the first forces a white top bar.
                if (position != 0) {
                    setTopBarColor(Color.WHITE)
                }
                // Index 1 exists only when the finance toggle added it; selecting it records the
                // two tracking events.
                if (position == 1) {
                    clickFinanceTabEvent()
                    enterFinanceH5Event("kandian_finance_tab")
                }
            }
        })
        pagerAdapter = HeadlinePagerAdapter(requireContext(), childFragmentManager)
            .apply {
                setTitles(titleArr)
            }

        headline_viewPager.apply {
            adapter = pagerAdapter!!
            // The limit equals the page count (for example 2 with the finance tab), so no page is
            // destroyed when switching tabs.
            offscreenPageLimit = pagerAdapter!!.count
        }
        headline_tab_layout.setViewPager(headline_viewPager)
    }

    /**
     * Running sum of the scroll deltas from CodeHolder events; only an exact 0 on the first page
     * gives a transparent bar.
     */
    private var scrollOffset = 0
    private var userVisible = false

    @Subscribe
    fun vipBgEvent(vipBgEvent: VipBgEvent) {
        val ivHeadline = iv_headline
        ivHeadline.setVisible()
        updateStatusBarForPage()
    }

    @Subscribe
    fun onHeight(heightEvent: HeightEvent) {
        iv_headline
            .also {
                val params = it.layoutParams as RelativeLayout.LayoutParams
                throw NullPointerException()
            }
    }

    /**
     * 消息中心红点刷新
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMMessageEvent(event: MessageListEvent) {
        updateMessageDot()
    }

    /**
     * 消息中心：系统消息红点变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMessageEvent(event: SystemMessageEvent) {
        updateMessageDot()
    }

    private fun scrollHeadline(dey: Int) {
        // Example: deltas of +30 and then -30 give an offset of 30, which makes the bar white, and
        // then 0, which makes it transparent again.
        scrollOffset += dey
        iv_headline.scrollBy(iv_headline.scrollX, dey)
        when {
            scrollOffset > 0 -> {
                setTopBarColor(Color.WHITE)
            }
            scrollOffset <= 0 -> {
                setTopBarColor(Color.TRANSPARENT)
            }
        }
    }

    private var disposable: Disposable? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJsNativeLogin(event: JsNativeLoginEvent) {
        // Ignored while hidden, so login is only started for the page the user is looking at.
        if (!userVisible) return
        val activity: FragmentActivity = requireActivity()
        LoginHelper
            .requireLoginForResult(
                activity,
                "others",
                object : LoginCallback() {
                    override fun onSuccess(result: Instrumentation.ActivityResult) {
                        // The earlier request is cancelled before the new one is stored, so at
                        // most one token request is tracked.
                        disposeSubscription()
                        disposable = RequestHelper()
                            .requestToken(TokenCallback(this@HeadlineAndFinanceFragment))
                    }

                    override fun onCancel() {
                    }
                })
    }

    private fun disposeSubscription() {
        // disposable is null until the first login succeeds, so both the null check and the
        // disposed check are needed.
        if (null != disposable && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    @Subscribe
    fun vipScrollListenerEvent(vipScrollListenerEvent: CodeHolder) {
        // The event's code is used as the vertical scroll delta.
        scrollHeadline(vipScrollListenerEvent.code)
    }

    @Subscribe
    fun pagerSelectedEvent(event: BoolValue) {
        // true recomputes the colour from the offset and current page; false always forces white.
        if (event.enabled) {
            updateStatusBarForPage()
        } else {
            setTopBarColor(Color.WHITE)
        }
    }

    private fun updateStatusBarForPage() {
        // Both conditions must hold; scrolling on the first page or being on any other page gives
        // white.
        val pageOne = scrollOffset == 0 &&
                headline_viewPager.currentItem == 0
        if (pageOne) {
            setTopBarColor(Color.TRANSPARENT)
        } else {
            setTopBarColor(Color.WHITE)
        }
    }
}
