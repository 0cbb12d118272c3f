/*
 * Registers the fragment on the event bus while its view exists, so subscriber methods such as the
 * login-status handler can receive BooleanHolder events.
 */
package com.soltetec.newstar.module.webview.middle

import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentMiddlePageViewBinding
import common.BooleanHolder
import org.greenrobot.eventbus.Subscribe
import eventbus.EventBusHelper

/**
 * @description 中间页
 */


class MiddlePageFragment() : BaseMVVMFragment<MiddleLifeModel, FragmentMiddlePageViewBinding>() {

    override fun initView() {
        EventBusHelper.register(this)

    }

    override fun initViewModel() {

    }



    /**
     * Balances the registration made in initView once the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onLoginStatusChanged(event: BooleanHolder) {

    }
}
