/*
 * Hosts a single FundMainFragment, which initView adds to the layout's fragment container. The
 * activity does no view-model setup or data loading of its own.
 */
package com.soltetec.newstar.module.me

import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityFundMainBinding
import com.soltetec.newstar.module.fund.FundMainFragment
import fragments.FragmentHelper

/**
 *description:稳健理财
 */
class FundMainActivity : BaseMVVMActivity<LifecycleViewModel, ActivityFundMainBinding>() {

    companion object {

    }

    /**
     * Created lazily, so the instance is built the first time initView uses it.
     */
    private val fundFragment: FundMainFragment by lazy { FundMainFragment() }

    override fun initData5() {
    }

    override fun initViewModel() {
    }

    override fun initView() {
        FragmentHelper.addFragment(
            supportFragmentManager,
            binding.fragmentContainer.id,
            fundFragment
        )
    }

}
