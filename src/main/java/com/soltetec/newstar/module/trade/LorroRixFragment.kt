/*
 * Shows a simulated-trading page behind a login prompt, plus a tappable ad area whose banner data
 * arrives over the event bus. initView registers for events, puts the simulate fragment into the
 * container and wires both clicks. Each time the fragment becomes visible, onFragmentVisible shows
 * either the login prompt or the container from the current login state. onDestroyView ends the
 * event registration made in initView. tradeAdBanner is shared by the event handler, the ad click
 * and exposure tracking.
 */
package com.soltetec.newstar.module.trade

import app.data.BannerHolder
import eventbus.EventBusHelper
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.user.UserHelper
import app.util2.BannerJumper
import com.nortevio.silver.R
import com.example.lorrorix.my.MyTradeSimulateFragment
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentLorroRixBinding
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.trackBannerClick
import com.sina.ggt.sensorsdata.trackExposureEndFinished
import org.greenrobot.eventbus.Subscribe

class LorroRixFragment : BaseMVVMFragment<TradeMainModel, FragmentLorroRixBinding>() {

    /**
     * Stays null until a BannerHolder event arrives; the ad click then uses an empty BannerData,
     * while exposure tracking gets the null as is.
     */
    private var tradeAdBanner: BannerData? = null

    private fun addSimulateFragment() {
        val lorroRixFragment = MyTradeSimulateFragment.newInstance(
            "type_simulate_trade")
        // Using replace means a repeated initView leaves a single child in the container rather
        // than stacking copies.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, lorroRixFragment)
            .commit()
    }

    override fun initView() {
        EventBusHelper.register(this)
        binding.run {
            addSimulateFragment()
            loginText.setDebouncedClick {
                SensorsBaseEvent.onEvent("click_simulation_trading")
                // The layout only switches when login succeeds; a failed or cancelled login leaves
                // the prompt showing until the next visibility check.
                LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback {
                    // after a successful login show the simulated trade page
                    setLoginOkCallback {
                        loginLayout.setGone()
                        fragmentContainer.setVisible()
                    }
                })
            }
            tradeLayout.setDebouncedClick {
                BannerJumper.open(tradeAdBanner ?: BannerData(),
                    requireActivity(),
                    "hxg_agmnjy_ad")
                trackBannerClick(tradeAdBanner ?: BannerData(), "hxg_agmnjy_ad", 0)
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onFragmentInvisible(isInvisible: Boolean) {
        super.onFragmentInvisible(isInvisible)
        trackExposureEndFinished("exposure_ad_end",
            tradeAdBanner,
            "")
    }

    override fun initViewModel() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so events stop reaching a fragment whose view
        // is gone.
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onTradeAdEvent(eventData: BannerHolder) {
        tradeAdBanner = eventData.banner
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        binding.run {
            val isLogin = UserHelper.getInstance().isLogin()
            // The two conditions are opposite, so exactly one of the prompt and the container is
            // visible.
            loginLayout.setVisibleWhen(!isLogin)
            fragmentContainer.setVisibleWhen(isLogin)
        }
    }

    companion object
}
