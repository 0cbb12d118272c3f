/*
 * Fragment that shows a binding-backed default hint view and skips view model setup by leaving
 * initViewModel empty.
 */
package com.soltetec.newstar.module.headline

import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentDefaultHintViewBinding

class HintDefaultFragment :
    BaseMVVMFragment<LifecycleViewModel, FragmentDefaultHintViewBinding>() {

    override fun initViewModel() {
        //不初始化
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
