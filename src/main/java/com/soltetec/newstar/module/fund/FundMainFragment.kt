/*
 * Drives the fund home screen through the base fragment's init hooks: initView sets up the bars,
 * clicks and refresh, initViewModel wires each view-model stream to one section view, and initData
 * issues every section request. Pull-to-refresh and network reconnection both re-run initData, so
 * all sections reload together. Login changes arrive through EventBus, and visibility changes come
 * from the base class. EventBus registration starts in initArgs and ends in onDestroy.
 */
package com.soltetec.newstar.module.fund

import activity.newIntent
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.arch.observeResource
import com.hyphenate.im.R
import common.BooleanHolder
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentFundMainViewBinding
import com.soltetec.newstar.module.fund.search.FundSearchActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.util2.RemoteConfig
import network.NetworkUtils
import eventbus.EventBusHelper
import app.ext.setDebouncedClick
import image.glide.loadImage
import java.util.Calendar
import java.util.Date
import event.NetworkConnectEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.UserHelper
import app.util.DateFormatter
import app.util.StatusBarUtils
import app.util.ToastUtil

/**
 * 基金首页
 * */
class FundMainFragment : BaseMVVMFragment<FundMainViewModel, FragmentFundMainViewBinding>() {

    private fun setDateText() {
        // Read from remote config on each initData, so a refresh also updates the compliance text.
        viewBinding.fundComplianceView.setText(RemoteConfig.getHmfxtsConfig(requireContext()))
    }

    private fun updateUserInfo() {
        // Initial state comes from isLogin(); onLoginStatusChanged later overrides it with the
        // event's flag.
        viewBinding.fundAssetsView.setContentVisibility(UserHelper.getInstance().isLogin())
    }

    private fun initRefreshLayout() {
        viewBinding.fundMainRefreshLayout.setRefreshHeader(
            RefreshLottieHeader(
                requireContext(),
                "FundMainFragment"
            )
        )
        // The page only pulls to refresh; load-more is off.
        viewBinding.fundMainRefreshLayout.setEnableLoadMore(false)
        viewBinding.fundMainRefreshLayout.setOnRefreshListener {
            // Offline, initData is skipped, so finishRefresh must be called here or the header
            // keeps spinning.
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                initData()
            } else {
                viewBinding.fundMainRefreshLayout.finishRefresh()
                ToastUtil.showToast(getString(R.string.network_unavailable))
            }
        }
    }

    private fun initTopBar() {
        viewBinding.ivBack.setDebouncedClick {
            requireActivity().finish()
        }
        viewBinding.fundStatusBar.run {
            // The spacer takes the system status bar height because setStatusBar makes the bar
            // translucent and the layout draws beneath it.
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = StatusBarUtils.getStatusBarHeight(requireContext())
            this.layoutParams = layoutParams
        }
    }

    private fun initClickListeners() {
        // The avatar is loaded once here and again on every onFragmentVisible and login event.
        loadAvatar()
        viewBinding.searchBarBox.setDebouncedClick {
            FundSearchActivity.start(requireContext(), "jjjhy")
        }
        viewBinding.ivAvatar.setDebouncedClick {
            requireActivity().startActivity(newIntent(requireActivity()))
            SensorsBaseEvent.onEvent("enter_mine_page","source","jijin")
        }
    }

    private fun loadAvatar() {
        // Logged in here means a non-null user object, and only then is the head image URL used.
        val isLogin = UserHelper.getInstance().user != null
        viewBinding.ivAvatar.loadImage(
            url = if (isLogin) UserHelper.getInstance().user.headImage else "",
            placeholder = R.mipmap.icon_avatar_default,
        )
    }

    private fun setStatusBar() {
        StatusBarUtils.setTranslucent(requireActivity())
        StatusBarUtils.setLightMode(true, requireActivity())
    }

    override fun initArgs() {
        EventBusHelper.register(this)
    }

    override fun initView() {
        setStatusBar()
        initTopBar()
        initClickListeners()
        initRefreshLayout()
        updateUserInfo()
    }

    override fun initData() {
        // Requests are fired on the view model; results come back through the observers set in
        // initViewModel.
        bindViewModel {
            requestFundBoxList()
            requestDorvaDex()
            // 查询区间：一年前至今
            val calendar = Calendar.getInstance().apply {
                time = Date()
                add(Calendar.YEAR, -1)
            }
            val lastYearTime = DateFormatter.formatDate(calendar.timeInMillis)
            val curTime = DateFormatter.formatDate(System.currentTimeMillis())
            // Explosion and recommend share the one-year window and differ only by the code
            // string.
            requestFundExplosion("jfthemefund", lastYearTime, curTime)
            requestFundRecommend("jfrecommendfund", lastYearTime, curTime)
            requestFundColumn()
            setDateText()
            // Refresh ends as soon as requests are sent, not when their responses arrive.
            viewBinding.fundMainRefreshLayout.finishRefresh()
        }
    }

    override fun initViewModel() {
        bindViewModel {
            // Assets has no error callback, so on failure the panel keeps whatever it last showed.
            fundAssetsData.observeResource(viewLifecycleOwner, {
                viewBinding.fundAssetsView.bindAssets(it.data)
            })
            fundBoxList.observeResource(viewLifecycleOwner, {
                viewBinding.fundBoxView.setServerData(it.data)
            }, {
                // On error this section and each one below is given null instead of data.
                viewBinding.fundBoxView.setServerData(null)
            })
            bannerData.observeResource(viewLifecycleOwner, {
                viewBinding.dorvaDexView.setBannerData(it.data)
            }, {
                viewBinding.dorvaDexView.setBannerData(null)
            })
            fundExplosionData.observeResource(viewLifecycleOwner, {
                // Only productList is passed on; a null payload also yields null.
                viewBinding.fundExplosionView.updateProducts(it.data?.productList)
            }, {
                viewBinding.fundExplosionView.updateProducts(null)
            })
            fundRecommendData.observeResource(viewLifecycleOwner, {
                viewBinding.fundRecommendView.setProducts(it.data?.productList)
            }, {
                viewBinding.fundRecommendView.setProducts(null)
            })
            fundColumnData.observeResource(viewLifecycleOwner, {
                viewBinding.fundNoviceView.bindColumns(it.data)
            }, {
                viewBinding.fundNoviceView.bindColumns(null)
            })
        }
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Re-run on each show so the status bar style and avatar are reapplied after other pages.
        setStatusBar()
        loadAvatar()
        // Banner auto-play runs only while visible and is stopped in onFragmentInvisible.
        viewBinding.dorvaDexView.startAutoPlay()
    }

    override fun onFragmentInvisible(isInvisible: Boolean) {
        super.onFragmentInvisible(isInvisible)
        viewBinding.dorvaDexView.stopAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initArgs.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusChanged(event: BooleanHolder) {
        // The event's enabled flag is taken as the new login state for the assets panel.
        loadAvatar()
        viewBinding.fundAssetsView.setContentVisibility(event.enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnect(event: NetworkConnectEvent) {
        // Each connect event reloads every section.
        initData()
    }
}
