/*
 * Runs a stock-selection screen that combines a pull-to-refresh layout, several embedded section
 * views and four helper delegates, and fills them from the delegates' own loaders and from a
 * shared view model. Setup runs in initView: it registers for event bus events, adjusts the
 * section margins, then creates the delegates and binds them into their containers. initData
 * starts every load; it runs on an online pull-to-refresh and on each network connect event.
 * Results come back through the initViewModel observers, and failed loads show placeholder
 * content. The visibility callbacks start and stop delegate work in matching pairs.
 */
package com.soltetec.newstar.module.select

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.arch.observeResource
import app.base.arch.onCallback
import app.channel.ChannelUtils
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentNewSelectStockBinding
import com.soltetec.newstar.module.select.selecthome.SelectHomeViewModel
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.InstTypeInfo
import app.util2.RemoteConfig
import event.NetworkConnectEvent
import eventbus.EventBusHelper
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import network.NetworkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.reddot.RedDotManager
import home.elroto.HomeBarFragment
import home.elroto.HomeElroToDelegate
import app.select.strategy.SelectTopIconFragment
import app.select.strategy.StrategyPickStockDelegate
import app.util.StatusBarUtils
import app.util.ToastUtil

class NewSelectStockFragment : BaseMVVMFragment<SelectHomeViewModel, FragmentNewSelectStockBinding>() {

    /**
     * 18dp is converted to pixels once, when the fragment is constructed, and the same value is
     * used as the top margin of four section views.
     */
    private val titleTopMargin = DensityUtils.dp2px(18f)

    /**
     * This delegate is nullable and always reached through ?. calls. The other three are lateinit,
     * so touching them before initDelegates runs throws UninitializedPropertyAccessException.
     */
    private var floatingIconDelegate: HomeBarFragment? = null
    private lateinit var fastIconDelegate: SelectTopIconFragment
    private lateinit var strategyPickStockDelegate: StrategyPickStockDelegate
    private lateinit var elroToDelegate: HomeElroToDelegate

    override fun initView() {
        super.initView()
        // The matching unregister is in onDestroyView, so connect events reach this fragment only
        // while its view exists.
        EventBusHelper.register(this)
        initViews()
        // Runs after initViews; each delegate attaches to a container from viewBinding.
        initDelegates()
    }

    private fun initDelegates() {
        // Floating icons
        floatingIconDelegate = HomeBarFragment(requireActivity(), initialAlpha = 255, source = "main").apply {
            setType("activity_icon")
            setPageSource("xuangu")
            bindToFragment(this@NewSelectStockFragment, viewBinding.llHomeBarContainer)
        }

        // Top function icons
        fastIconDelegate = SelectTopIconFragment(requireActivity())
        fastIconDelegate.bindToFragment(this@NewSelectStockFragment, viewBinding.llFastIconContainer)

        // Strategy pick icons
        strategyPickStockDelegate = StrategyPickStockDelegate(requireActivity())
        strategyPickStockDelegate.bindToFragment(this@NewSelectStockFragment, viewBinding.llStrategyPickStockContainer)

        // Special stocks
        elroToDelegate = HomeElroToDelegate(requireActivity())
        elroToDelegate.bindToFragment(this@NewSelectStockFragment, viewBinding.llElroToContainer)
    }

    private fun initViews() {
        viewBinding.apply {
            refreshLayout.setRefreshHeader(RefreshLottieHeader(requireContext(), "NewSelectStockFragment"))
            refreshLayout.setEnableLoadMore(false)
            // When offline, finishRefresh must be called here or the header keeps spinning. When
            // online, initData ends the refresh as its first step.
            refreshLayout.setOnRefreshListener {
                if (NetworkUtils.isConnected(requireContext())) {
                    initData()
                } else {
                    refreshLayout.finishRefresh()
                    ToastUtil.showToast(getString(R.string.network_unavailable))
                }
            }
            // 增加标题的顶部间距
            hotFocusView.rlTitleView.apply {
                // The cast assumes the title sits in a ConstraintLayout, and the three casts below
                // assume LinearLayout parents. A different parent type throws ClassCastException.
                // Assigning layoutParams again makes the new margin take effect.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = titleTopMargin
                }
            }
            capitalView.rootView.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = titleTopMargin
                }
            }
            trendsView.rootView.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = titleTopMargin
                }
            }
            riskReportView.root.rootView.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = titleTopMargin
                }
            }
            hotFocusView.setTitle("短线风口", true)
            // The list is hosted through childFragmentManager, so it is tied to this fragment's
            // lifecycle.
            hotFocusView.setupWithFragment(this@NewSelectStockFragment.childFragmentManager, "xuangu_dxfk")
        }
    }

    override fun initData() {
        // The refresh ends at once, before any request finishes, so the header does not wait for
        // data.
        viewBinding.refreshLayout.finishRefresh()

        // Fragment-managed APIs
        strategyPickStockDelegate.loadStrategyPicks()
        fastIconDelegate.loadIcons()
        elroToDelegate.loadData()

        // ViewModel-managed APIs
        viewModel.apply {
            getNordeBexNewestData()
            getNorthwardCapitalList(0, "netTradeValue", "desc", 1, 3)
            fetchHotIndustryData()
            // Example: the channel check is true and the remote config check is false, so
            // channelNumber is true and getInstTypeData is skipped. instTypeLiveData then gets no
            // new value, and trendsView keeps whatever it showed before.
            val channelNumber = ChannelUtils.isChannel211Or214(requireContext()) && !RemoteConfig.isHuaWeiCheckNew(requireContext())
            if (!channelNumber) {
                getInstTypeData()
            }
        }
    }

    /**
     * Stops what onFragmentVisible starts: the capital list, the risk report, the icons, the
     * strategy updates and the floating icon state.
     */
    override fun onFragmentInvisible(isFromParent: Boolean) {
        super.onFragmentInvisible(isFromParent)
        viewBinding.capitalView.release()
        viewBinding.riskReportView.root.onHidden()
        fastIconDelegate.releaseIcons()
        strategyPickStockDelegate.unregisterAndStop()
        floatingIconDelegate?.markPaused()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // Runs on the main thread and reloads every section each time a connect event arrives.
        initData()
    }

    private fun applyStatusBarStyle() {
        StatusBarUtils.setTransparent(requireActivity())
        StatusBarUtils.setLightMode(true, requireActivity())
    }

    /**
     * The status bar style is applied again on every show, because other screens may have changed
     * it.
     */
    override fun onFragmentVisible(isFromParent: Boolean) {
        super.onFragmentVisible(isFromParent)
        applyStatusBarStyle()
        viewBinding.capitalView.clearAdapter()
        viewBinding.riskReportView.root.onVisible()
        fastIconDelegate.refreshIcons()
        strategyPickStockDelegate.registerAndStart()
        // Does nothing when the floating delegate is null; otherwise it resumes the delegate,
        // shows the sticky close and sets full opacity.
        floatingIconDelegate?.let { delegate ->
            delegate.markResumed()
            delegate.showStickyClose()
            delegate.setAlpha(1.0)
        }
        RedDotManager.refresh()
    }

    override fun initViewModel() {
        bindViewModel {
            // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
            this.northCapitalLiveData.observeResource(
                viewLifecycleOwner,
                onSuccess = loop@{
                    val infoList = it.data.info
                    // A null or empty info list stops auto-scroll and returns from the lambda
                    // only, leaving the earlier data in place.
                    if (infoList.isNullOrEmpty()) {
                        viewBinding.capitalView.stopAutoScroll()
                        return@loop
                    }
                    viewBinding.capitalView.startAutoScroll()
                    viewBinding.capitalView.bindData(it.data, "xuangu_beishang")
                },
                onError = {
                    viewBinding.capitalView.setVisible()
                    viewBinding.capitalView.showPlaceholderData()
                }
            )
            // An empty result hides the risk section. An error shows it with sample data, so a
            // failed request still shows content.
            this.blacklistLiveData.observeResource(
                viewLifecycleOwner,
                onSuccess = {
                    if (it.data.isNullOrEmpty()) {
                        viewBinding.riskReportView.root.setGone()
                        return@observeResource
                    }
                    viewBinding.riskReportView.root.setVisible()
                    viewBinding.riskReportView.root.setBlacklists(it.data, "xuangu_qingbao")
                },
                onError = {
                    viewBinding.riskReportView.root.setVisible()
                    viewBinding.riskReportView.root.showSampleData()
                }
            )
            // Both success and error bind trendsView with the same flags and tag; only the list
            // passed in differs.
            instTypeLiveData.observe(this@NewSelectStockFragment) {
                it.onCallback {
                    this.onSuccess {
                        viewBinding.trendsView.bindData(
                            childFragmentManager,
                            it.data.instType,
                            isConceptOrWelfare = true,
                            "xuangu_home"
                        )
                    }
                    // On error, six "--" placeholder entries are shown in place of real types.
                    this.onError {
                        viewBinding.trendsView.bindData(
                            childFragmentManager,
                            buildDefaultInstTypes(),
                            isConceptOrWelfare = true,
                            "xuangu_home"
                        )
                    }
                }
            }

            // Each emitted value is passed directly to hotFocusView.
            windGapLiveData.observe(viewLifecycleOwner) {
                viewBinding.hotFocusView.updateList(it)
            }
        }
    }

    /**
     * Builds six identical "--" entries, used only when the inst type request fails.
     */
    private fun buildDefaultInstTypes(): List<InstTypeInfo> {
        return listOf(
            InstTypeInfo("--", "--"),
            InstTypeInfo("--", "--"),
            InstTypeInfo("--", "--"),
            InstTypeInfo("--", "--"),
            InstTypeInfo("--", "--"),
            InstTypeInfo("--", "--"),
        )
    }
}
