/*
 * Hosts a single child fragment in fl_container and chooses between the permissioned and
 * no-permission radar fragment from isQuataLiaEnabled. The child is rebuilt on every permission or
 * promotion event, both delivered on the main thread. EventBus registration starts in initView and
 * ends in onDestroyView, so the two must stay paired for each view. When the network reconnects,
 * the current child reloads through initData.
 */
package com.soltetec.newstar.module.quote.quatalia.hsquote

import android.os.Bundle
import eventbus.EventBusHelper
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseFragment
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.LayoutQuataLiaHsFragmentBinding
import com.soltetec.newstar.module.quote.quatalia.hsquote.nopermission.HsRadarNoPermissionFragment
import com.soltetec.newstar.module.quote.quatalia.hsquote.permissioned.HsRadarPermissionFragment
import event.NetworkConnectEvent
import app.data.UserPermissionChangedEvent
import app.data.PromotionEvent as UserPromotionEvent
import network.NetworkUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ai.radar.isQuataLiaEnabled

class HsQuataLiaFragment : BaseMVVMFragment<LifecycleViewModel, LayoutQuataLiaHsFragmentBinding>() {

    /**
     * Stays null until the first switchPermissionFragment call and is replaced on each switch.
     */
    private var childFragment: BaseFragment? = null

    override fun initView() {
        registerEventBus()
        switchPermissionFragment()
    }

    override fun initViewModel() {}

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnected(event: NetworkConnectEvent) {
        // Reloads whichever child is current, and does nothing if none has been created yet.
        childFragment?.initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userPermissionChanged(event: UserPermissionChangedEvent) {
        switchPermissionFragment()
    }

    /**
     * Offers the same reload on demand, skipping it entirely while the device is offline.
     */
    fun refreshOnNetwork() {
        if (NetworkUtils.isConnected(requireContext())) {
            childFragment?.initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userPromotionEvent(event: UserPromotionEvent) {
        switchPermissionFragment()
    }

    /**
     * 根据权益切换Fragment
     */
    private fun switchPermissionFragment() {
        // The value defaults to false when there are no arguments or no key, and it is forwarded
        // unchanged to either child.
        val isHome = arguments?.getBoolean("isHome", false) ?: false
        // A new instance is created even when the type does not change, so each event throws away
        // the previous child's state.
        childFragment = if (isQuataLiaEnabled(requireContext())) {
            HsRadarPermissionFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("isHome", isHome)
                this.arguments = bundle
            }
        } else {
            HsRadarNoPermissionFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("isHome", isHome)
                this.arguments = bundle
            }
        }
        // commitAllowingStateLoss lets a switch run after the state is saved without throwing, but
        // that change can be lost if the state is restored.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, childFragment!!)
            .commitAllowingStateLoss()
    }

    private fun registerEventBus() {
        EventBusHelper.register(this)
    }

    companion object HsQuataLiaCompanion
}
