/*
 * Hosts an OverviewFragment delegate inside llContainer and decides when it reloads. It reloads on
 * every visibility change, whether the fragment is being shown or hidden. It also reloads on an
 * EnabledFlag event, but only while the visible flag is set. The fragment subscribes to the event
 * bus in initViewModel and unsubscribes in onDestroy.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import eventbus.EventBusHelper
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentHsOverviewBinding
import app.data.EnabledFlag
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.bkrank.OverviewFragment

class HSOverviewFragment : BaseMVVMFragment<LifecycleViewModel, FragmentHsOverviewBinding>() {
    private var overviewDelegate: OverviewFragment? = null
    private var visible = false

    override fun initView() {
        super.initView()
        overviewDelegate =
            OverviewFragment().also { it.bindToFragment(this, binding.llContainer) }
        addVisibleListener { visible = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: EnabledFlag) {
        // The visible listener keeps this flag current, so flag events that arrive while the
        // screen is hidden do not trigger a reload.
        if (visible) {
            overviewDelegate?.loadOverview()
        }
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        overviewDelegate?.loadOverview()
    }

    override fun initViewModel() {
        EventBusHelper.register(this)
    }
}
