/*
 * Fragment typed on NorthwardCapitalViewModel and FragmentSearchConnectMainBinding. createFragment
 * is its factory, and the overridden hooks add no behaviour beyond the base class, apart from
 * reading viewBinding in initView.
 */
package com.soltetec.newstar.module.select.northwardcapital

import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentSearchConnectMainBinding

/**
 * 沪深港通-搜索
 */
class SearchConnectMainFragment : BaseMVVMFragment<NorthwardCapitalViewModel, FragmentSearchConnectMainBinding>() {

    companion object {
        fun createFragment(): SearchConnectMainFragment {
            return SearchConnectMainFragment()
        }
    }


    override fun initViewModel() {

    }

    override fun initView() {
        viewBinding
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
