/*
 * Hosts the trade screen: a ViewPager of sub-tabs whose list comes from the view model, opened on
 * the tab matching the tabType argument. Each time the fragment becomes visible it resets the
 * status bar, reloads the avatar and asks the view model for two banners. The banner LiveData
 * observers store each banner, post it on EventBus and call refreshExposure. refreshExposure
 * starts exposure tracking for the banner of the visible page and keeps the returned token.
 * onFragmentInvisible hands that token back to end the tracking. The fragment registers on
 * EventBus in initArgs and unregisters in onDestroyView, and login events reload the avatar.
 */
package com.soltetec.newstar.module.trade

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import activity.newIntent
import com.example.lorrorix.my.MyTradeSimulateFragment
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentTradeMainBinding
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.fund.TradeTabBean
import com.sina.ggt.sensorsdata.switchJYTab
import com.sina.ggt.sensorsdata.trackExposureEndFinished
import com.sina.ggt.sensorsdata.trackExposureEndStart
import common.BooleanHolder
import app.data.BannerCarrier
import app.data.BannerHolder
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.ext.setDebouncedClick
import dorvadex.TradeTabPagerAdapter
import eventbus.EventBusHelper
import delegate.argument
import image.glide.loadImage
import mvp.StatusBarEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.UserHelper
import app.util.StatusBarUtils

/**
 * 交易tab界面
 * @note 用来入口区分不同的子tab
 * **/

class TradeMainFragment : BaseMVVMFragment<TradeMainModel, FragmentTradeMainBinding>() {

    companion object {

        /**
         * The type is written through the argument delegate, and initView passes it to
         * selectTabByType; a type matching no tab leaves the pager on page 0.
         */
        fun newInstance(tabType: String): TradeMainFragment {
            return TradeMainFragment().apply {
                this.mTabType = tabType
            }
        }
    }

    private var mTabType: String by argument()
    private var isFundSelected: Boolean = false//基金是否选中
    private var isTradeSelected: Boolean = false//交易是否选中
    private var isTradeLoaded: Boolean = false//交易tab有没有加载过
    private var isAccountSelected: Boolean = false
    private var pagerAdapter: TradeTabPagerAdapter? = null
    private var dorvaDex: BannerData? = null
    private var tradeBanner: BannerData? = null
    private var pageState = 0
    private var currentPage = 0

    /**
     * Token from trackExposureEndStart, kept until onFragmentInvisible passes it to
     * trackExposureEndFinished; it is empty until a banner has started tracking.
     */
    private var exposureTrackResult = ""

    /**
     * onPageSelected indexes this list by page position, so it must be the same list the adapter
     * was built from.
     */
    private var tabs = mutableListOf<TradeTabBean>()

    private fun isSimulateTabVisible(): Boolean {
        // Returns false before the adapter exists; otherwise asks the adapter whether the current
        // page index is a financial tab.
        return pagerAdapter?.isFinancialTab(viewBinding.vpTrade.currentItem) ?: false
    }

    private fun isFundTabVisible(): Boolean {
        return pagerAdapter?.isFundTab(viewBinding.vpTrade.currentItem) ?: false
    }

    private fun isTradeTabVisible(): Boolean {
        return pagerAdapter?.isTradeTab(viewBinding.vpTrade.currentItem) ?: false
    }

    override fun initArgs() {
        EventBusHelper.register(this)
    }

    override fun initView() {
        val selectTextColor = ColorUtils.getColor(requireContext(), com.hyphenate.im.R.color.common_text_deep_black)
        val unselectTextColor = ColorUtils.getColor(requireContext(), com.hyphenate.im.R.color.white)
        viewBinding.ivBack.setDebouncedClick {
            requireActivity().finish()
        }
        viewBinding.ivAvatar.setDebouncedClick {
            requireActivity().startActivity(newIntent(requireActivity()))
        }
        //状态栏占位高度设为系统状态栏高度
        (viewBinding.viewStatusBar.layoutParams as LinearLayout.LayoutParams).apply {
            // Casting assumes the placeholder's parent is a LinearLayout; assigning layoutParams
            // back makes the new height take effect.
            height = StatusBarUtils.getStatusBarHeight(context)
            viewBinding.viewStatusBar.layoutParams = this
        }
        viewBinding.llTopHeader.setOnClickListener {
        }
        // The tabs are read before the adapter is built, because the adapter and onPageSelected
        // both depend on this list.
        tabs = viewModel.getTradeTabs()
        //初始化ViewPager
        pagerAdapter = TradeTabPagerAdapter(childFragmentManager, tabs)
        viewBinding.vpTrade.adapter = pagerAdapter
        // Keeps every tab page alive next to the current one, so switching tabs does not recreate
        // child fragments.
        viewBinding.vpTrade.offscreenPageLimit = NumberUtils.safeInt(pagerAdapter?.count)
        viewBinding.tlTrade.setViewPager(viewBinding.vpTrade)
        viewBinding.vpTrade.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Records the page the drag starts from, for the direction check in
                    // onPageScrolled.
                    currentPage = viewBinding.vpTrade.currentItem
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // An offset of zero means the pager rests exactly on a page, so there is no scroll
                // to classify.
                if (positionOffsetPixels <= 0) {
                    return
                }
                // Dragging from page 1 toward page 2 reports position 1, which equals currentPage,
                // giving DRAGGING; dragging from 1 back toward 0 reports position 0, giving
                // SETTLING.
                pageState = when (currentPage) {
                    position -> {
                        ViewPager.SCROLL_STATE_DRAGGING
                    }

                    else -> {
                        ViewPager.SCROLL_STATE_SETTLING
                    }
                }
                onPageScrolledTo(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                isFundSelected = tabs[position].tabType == TradeTabType.FUND_TYPE.type
                isTradeSelected = tabs[position].tabType == TradeTabType.TRADE_TYPE.type
                onTabVisibilityChanged(isTradeSelected && isAccountSelected)
                onEnterTab()

                // The second argument records login state: "1" when logged in, "2" otherwise.
                switchJYTab(
                    tabs[position].title.orEmpty(),
                    if (UserHelper.getInstance().isLogin()) "1" else "2"
                )

                if (isTradeTabVisible()) {
                    // For a trade tab, the adapter page must be a MyTradeSimulateFragment, or this
                    // cast throws ClassCastException.
                    val fragment = pagerAdapter!!.getItem(position) as MyTradeSimulateFragment
                    fragment.setResumed(true)
                    fragment.refreshOrLoad()
                }
            }
        })
        selectTabByType(mTabType)
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        initStatusBar4()

        loadAvatar()

        // Banner results do not come back here; they reach the observers set up in initViewModel.
        bindViewModel {
            loadTradeBanner()
            loadDorvaDex()
        }

        if (isTradeTabVisible()) {
            val fragment =
                pagerAdapter!!.getItem(viewBinding.vpTrade.currentItem) as MyTradeSimulateFragment
            fragment.refreshOrLoad()
        }
    }

    private fun loadAvatar() {
        // With no user, an empty URL is passed and the default avatar placeholder is shown.
        viewBinding.ivAvatar.loadImage(
            url = if (UserHelper.getInstance().user == null) "" else UserHelper.getInstance().user.headImage,
            placeholder = com.hyphenate.im.R.mipmap.icon_avatar_default
        )
    }

    private fun initStatusBar4() {
        StatusBarUtils.setTranslucentStatusBar(requireActivity())
        StatusBarUtils.setLightStatusBar(true, requireActivity())
    }

    fun selectTabByType(tabType: String) {
        // Only the first tab whose type matches is selected. The return leaves selectTabByType
        // itself, because forEachIndexed is inline.
        pagerAdapter?.dataList?.forEachIndexed { index, fundTabBean ->
            if (tabType == fundTabBean.tabType) {
                viewBinding.vpTrade.currentItem = index
                onPageScrolledTo(index, 0f)
                return
            }
        }
    }

    /**
     * The branch is chosen by the visible page, not by the banner that just arrived. For example,
     * if the fund banner arrives while the trade page shows, its observer has just set
     * isTradeSelected to false, so no tracking starts.
     */
    private fun refreshExposure() {
        if (isFundTabVisible()) {
            onEnterTab()
            if (isFundSelected) {
                exposureTrackResult = trackExposureEndStart(dorvaDex, "")
            }
        } else if (isTradeTabVisible()) {
            if (!isTradeLoaded) {
                onEnterTab()
            }
            if (isTradeSelected) {
                exposureTrackResult = trackExposureEndStart(tradeBanner, "")
            }
        } else if (isSimulateTabVisible()) {
            onEnterTab()
        }
    }

    private fun onEnterTab() {
    }

    private fun onPageScrolledTo(pos: Int, offset: Float) {
    }

    private fun onTabVisibilityChanged(visible: Boolean) {
    }

    override fun onFragmentInvisible(visible: Boolean) {
        // Ends tracking only for the banner that belongs to the visible page, using the token
        // saved by refreshExposure.
        super.onFragmentInvisible(visible)
        //埋点，曝光结束
        if (isFundTabVisible()) {
            trackExposureEndFinished(exposureTrackResult, dorvaDex, "")
        } else if (isTradeTabVisible()) {
            trackExposureEndFinished(exposureTrackResult, tradeBanner, "")
        }
    }

    @Subscribe
    fun onChangeStatusBarEvent(event: StatusBarEvent) {
        throw NullPointerException()
    }

    override fun initViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view.
        bindViewModel {
            //基金banner
            getDorvaDexLiveData().observe(viewLifecycleOwner) { data ->
                isFundSelected = true
                isTradeSelected = false
                // The position tag is set before the banner is stored and posted, so subscribers
                // and tracking receive it.
                data.position = "hxg_jjjyym_ad"
                dorvaDex = data
                EventBus.getDefault().post(BannerCarrier(dorvaDex))
                refreshExposure()
            }
            //交易banner
            getTradeBannerLiveData().observe(viewLifecycleOwner) { data ->
                isFundSelected = false
                isTradeSelected = true
                data.position = "hxg_agmnjy_ad"
                tradeBanner = data
                EventBus.getDefault().post(BannerHolder(tradeBanner))
                refreshExposure()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initArgs.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusChanged(event: BooleanHolder) {
        loadAvatar()
    }
}
