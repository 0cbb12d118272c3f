/*
 * Shows a swipeable set of market quote pages under a sliding tab strip, with buttons for the
 * user's avatar, search and stock-change messages. The view must exist before initViewPager runs,
 * because every step there uses requireView. Page switches come in two ways: a code passed to
 * setPendingTabIndex, which is stored and mapped to a page once the fragment is added, or a
 * TabIndexEvent, whose index is applied directly after a short delay. Each time the fragment
 * becomes visible it registers with EventBus, reloads the HS stock list, refreshes the stare
 * subscription and reloads the avatar. Becoming invisible undoes the EventBus registration and the
 * subscription.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorneza.data.Stock
import com.flyco.tablayout.SlidingScaleTabLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.stockchange.StockChangeActivity
import com.soltetec.newstar.module.search.SearchActivity
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import com.sina.ggt.mqttprovider.listener.StareMessageListener
import com.sina.ggt.mqttprovider.stare.StareConnectionApi
import com.sina.ggt.mqttprovider.stare.StareSubscription
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.clickDingPanIconEvent
import de.hdodenhof.circleimageview.CircleImageView
import app.data.EnabledFlag
import events.TabIndexEvent
import app.ext.MainThreadUtils
import app.ext.NumberUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.imageloader.loadAvatar
import activity.newIntent
import presenter.BasePresenter2
import app.optional.OptionalStockHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.bkrank.QuoteTabPagerAdapter
import app.user.UserHelper
import app.util.MmkvUtils
import app.util.StatusBarUtils
import androidx.core.view.isVisible

@Suppress("DEPRECATION")
class QuoteListFragment : NBLazyFragment<BasePresenter2<*, *>>() {
    /**
     * Reloaded on every onUserVisible with HS-market stocks; the stare listener reads it to decide
     * whether a change message concerns one of these stocks.
     */
    private var stockList: List<Stock> = ArrayList()
    /**
     * -1 means no request is waiting; any other value is a code that applyPendingTab maps to a
     * page and then clears.
     */
    private var pendingTabIndex = -1
    /**
     * Holds the live stare subscription; subscribeStockChange cancels the old one before storing a
     * new one, so this field tracks at most one.
     */
    private var stareSubscription: StareSubscription? = null
    /**
     * Stays null until initViewPager runs, so every use goes through a safe call.
     */
    private  var pagerAdapter: QuoteTabPagerAdapter? = null

    override fun getLayoutResource(): Int {
        return com.nortevio.silver.R.layout.fragment_quote_list_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initViewPager()
    }

    fun initListeners() {

    }

    fun initViewPager() {
        // Needs quote_status_bar's layout params to be LinearLayout.LayoutParams, or the cast in
        // adjustStatusBarHeight throws.
        adjustStatusBarHeight()
        pagerAdapter = QuoteTabPagerAdapter(requireContext(), childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        // Setting the offscreen limit to the page count keeps every page alive while the user
        // swipes; the nullable count goes through NumberUtils.safeInt.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = NumberUtils.safeInt(pagerAdapter?.count)
        // Applies any code stored by setPendingTabIndex before the view existed, now that the
        // pager has its adapter.
        applyPendingTab()
        //支持 SnapOnTabClick 属性
        requireView().findViewById<SlidingScaleTabLayout>(R.id.tab_layout).apply {
            setSnapOnTabClick(true)
            setViewPager(requireView().findViewById<ViewPager>(R.id.view_pager), pagerAdapter?.titles)
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Tells the adapter which page was chosen, on top of the page change the tab
                    // layout makes itself.
                    pagerAdapter?.selectTab(position)
                }
                override fun onTabReselect(position: Int) {}
            })
        }

        requireView().findViewById<CircleImageView>(R.id.iv_optional_avatar).setDebouncedClick {
            requireActivity().startActivity(newIntent(requireActivity()))
            SensorsBaseEvent.onEvent("enter_mine_page", "source", "hangqing")
        }

        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            OptionalStockHelper.runAfterDelay(this@QuoteListFragment){
                requireContext().startActivity(SearchActivity.createCommonIntent(context, "market"))
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_message).setOnClickListener {
            // Reports whether the dot was showing before it is hidden; reversing these two lines
            // would always report false.
            clickDingPanIconEvent(requireView().findViewById<TextView>(R.id.iv_message_dot).isVisible)
            requireView().findViewById<TextView>(R.id.iv_message_dot).setGone()
            StockChangeActivity.start(requireContext(), 1, "")
        }
    }

    @Subscribe
    fun onrefreshEvent(event: EnabledFlag) {
        event.enabled
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabIndexEvent(event: TabIndexEvent) {
        // The 100 ms delay is posted on the view, so an event that arrives while the view is null
        // is dropped.
        view?.postDelayed({ scrollToTabIndex(event) }, 100L)
    }

    fun applyPendingTab() {
        if (!isAdded) {
            return
        }
        if (pendingTabIndex != -1) {
            // Maps the stored code to a page, for example 303 gives page 2 and 308 gives page 4;
            // unknown codes give -1 and leave the page as it is.
            val index = when (pendingTabIndex) {
                302 -> 0
                303 -> 2
                // Code 304 opens page 0 and also passes the raw code to the first page, but only
                // if that page is an HSQuoteListFragment.
                304 -> {
                    (pagerAdapter?.fragments?.firstOrNull() as? HSQuoteListFragment)?.requestScroll(pendingTabIndex)
                    0
                }
                305 -> 1
                307 -> 3
                308 -> 4
                else -> -1
            }
            if (index != -1) {
                requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(index)
            }
            // Cleared whether or not the code matched, so each code is applied at most once.
            pendingTabIndex = -1
        }
    }

    private fun scrollToTabIndex(event: TabIndexEvent) {
        if (view?.findViewById<ViewPager>(R.id.view_pager) != null) {
            // Unlike setPendingTabIndex codes, the event's index is used directly as the page
            // position.
            requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = event.index
        }
    }

    fun setPendingTabIndex(tabIndex: Int) {
        // Stored first, so if the fragment is not yet added the code waits until initViewPager
        // calls applyPendingTab.
        pendingTabIndex = tabIndex
        applyPendingTab()
    }

    fun loadAvatar() {
        val headImageView = requireView().findViewById<CircleImageView>(R.id.iv_optional_avatar)
        // Passes an empty string when no user is logged in.
        headImageView!!.loadAvatar(if (UserHelper.getInstance().user == null) "" else UserHelper.getInstance().user?.headImage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun adjustStatusBarHeight() {
        val statusBarView: View = requireView().findViewById(R.id.quote_status_bar)
        val layoutParams = statusBarView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = StatusBarUtils.getStatusBarHeight(requireContext())
        statusBarView.layoutParams = layoutParams
    }

    fun refreshStareState() {
        // The stare setting defaults to on when it is missing from the MMKV file.
        if (MmkvUtils.getBooleanOrDefault("optional_quotation_setting_file", "optional_setting_stare", true)) {
            requireView().findViewById<ImageView>(R.id.iv_message).setVisible()
            subscribeStockChange()
        } else {
            // When stare is off, cancels the subscription and hides both the message icon and its
            // dot.
            stareSubscription?.unSubscribe()
            requireView().findViewById<ImageView>(R.id.iv_message).setGone()
            requireView().findViewById<TextView>(R.id.iv_message_dot).setGone()
        }
    }

    fun unsubscribeStare() {
        stareSubscription?.let {
            it.unSubscribe()
        }
    }

    fun subscribeStockChange() {
        // Cancelling first stops repeated onUserVisible calls from stacking listeners.
        stareSubscription?.unSubscribe()
        stareSubscription = StareConnectionApi.subscribeStockChangeInfo(object : StareMessageListener() {
            override fun onStockChangeMessage(model: StockChangeInfo) {
                // With no stocks loaded, no message can match, so the dot is never shown.
                if (stockList.isEmpty()) {
                    return
                }

                stockList.forEach {
                    // Compares ignoring case, so market "sh" and symbol "600000" match the
                    // marketCode "SH600000".
                    if (it.marketCode.equals(model.market + model.symbol, true)) {
                        // The view update is posted through MainThreadUtils, and the loop stops at
                        // the first match, so one message shows the dot at most once.
                        MainThreadUtils.post {
                            requireView().findViewById<TextView>(R.id.iv_message_dot).setVisible()
                        }
                        return
                    }
                }
            }
        })
    }

    override fun onUserVisible() {
        super.onUserVisible()
        setStatusBarTextColor(true)
        EventBus.getDefault().register(this)
        // Loaded before refreshStareState so the new listener checks against the current list.
        stockList = OptionalManager.getStocksByMarketType(OptionalManager.MarketType.HS)

        refreshStareState()
        loadAvatar()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Pairs with the register call in onUserVisible, so the fragment gets events only while it
        // is visible.
        EventBus.getDefault().unregister(this)
        unsubscribeStare()
    }
}
