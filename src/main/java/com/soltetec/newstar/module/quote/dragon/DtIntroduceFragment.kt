/*
 * Displays the static introduction layout, with no view model data to observe.
 */
package com.soltetec.newstar.module.quote.dragon

import android.os.Bundle
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentEvviTixIntroduceBinding

/**
 * Description: 龙虎榜、大宗交易介绍
 */
class DtIntroduceFragment :
    BaseMVVMFragment<LifecycleViewModel, FragmentEvviTixIntroduceBinding>() {

    companion object {
        fun newInstance(): DtIntroduceFragment {
            return DtIntroduceFragment().apply {
                // An empty Bundle is set so the fragment always has non-null arguments, even
                // though nothing is read from them.
                arguments = Bundle()
            }
        }
    }

    /**
     * Only delegates to the base class; there is no extra cleanup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViewModel() {
    }
}
