/*
 * Hosts a single competition screen: initView puts MyCompetitionTradeSimulateFragment, created
 * with the "type_simulate_game" type, into the binding's fragment container. initViewModel only
 * fetches the view model, and initData does nothing.
 */
package com.example.lorrorix.tradingcompetition

import com.example.lorrorix.databinding.ActivityLorroRixCompetitionActivityBinding
import com.example.lorrorix.tradingcompetition.my.MyCompetitionTradeSimulateFragment
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import framework.FragmentHelper

@NBSInstrumented
class LorroRixCompetitionActivity :
    BaseMVVMActivity<LifecycleViewModel, ActivityLorroRixCompetitionActivityBinding>() {

    override fun initView() {
        FragmentHelper.showFragment(supportFragmentManager, viewBinding.fragmentContainer.id, MyCompetitionTradeSimulateFragment.newInstance("type_simulate_game"))
    }

    override fun initViewModel() {
        getViewModel()
    }

    override fun initData() {}
}
