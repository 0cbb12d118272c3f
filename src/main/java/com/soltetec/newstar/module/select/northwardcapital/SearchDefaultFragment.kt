/*
 * Fragment typed on LifecycleViewModel and FragmentSearchDefaultBinding. It overrides
 * initViewModel and onDestroyView without adding behaviour, so any setup comes from
 * BaseMVVMFragment.
 */
package com.soltetec.newstar.module.select.northwardcapital

import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentSearchDefaultBinding

/**
 * 沪深港通-搜索-默认界面
 */
class SearchDefaultFragment : BaseMVVMFragment<LifecycleViewModel, FragmentSearchDefaultBinding>() {

    companion object {
    }


    override fun initViewModel() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
