/*
 * Hosts the dish screen. It creates a DtDishViewModel, attaches a FundFlowChartFragment to
 * fundContainer, and places DishStockFragment and DishCompositeFragment as child fragments in
 * their containers. Two LiveData streams from the view model feed the chart fragment: the first
 * ranking item goes to showRankingInfo, and chart data goes to showFundChart. dishViewModel is
 * only set in initView. If initViewModel or initData ran before it, their null-safe calls would do
 * nothing.
 */
package com.soltetec.newstar.module.quote.dragon.home.dish

import fragments.FragmentHelper
import app.quote.fundchart.FundFlowChartFragment
import app.viewmodel.createViewModel
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentDtDishBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtDishViewModel

class DtDishFragment : BaseMVVMFragment<DtDishViewModel, FragmentDtDishBinding>() {
    private var fundAdapter: FundFlowChartFragment? = null
    private var compositeFragment: DishCompositeFragment? = null
    private var dishViewModel: DtDishViewModel? = null

    override fun initView() {
        // The view model is created through the context, so it stays null while the fragment has
        // no context.
        dishViewModel = context?.createViewModel(DtDishViewModel::class.java)
        initFunctionArea()
        initStockList()
        initCompositeList()
    }

    override fun initViewModel() {
        dishViewModel?.allRankLiveData?.observe(viewLifecycleOwner) {
            // An empty ranking list is ignored, so the chart keeps the ranking info it last
            // showed.
            if (it.isNotEmpty()) {
                val data = it[0]
                fundAdapter?.showRankingInfo(data)
            }
        }
        dishViewModel?.fundChartData?.observe(viewLifecycleOwner) {
            fundAdapter?.showFundChart(it)
        }
    }

    override fun initData() {
        dishViewModel?.loadFundChart()
    }

    private fun initFunctionArea() {
        binding.apply {
            fundAdapter = FundFlowChartFragment().apply {
                bindToFragment(this@DtDishFragment, fundContainer)
            }
        }
    }

    private fun initStockList() = binding.apply {
        FragmentHelper.replaceFragment(
            childFragmentManager,
            stockContainer.id, DishStockFragment()
        )
    }

    private fun initCompositeList() = binding.apply {
        compositeFragment = DishCompositeFragment()
        FragmentHelper.replaceFragment(
            childFragmentManager,
            compositeContainer.id,
            compositeFragment!!
        )
    }

    companion object {
        fun create(): DtDishFragment {
            return DtDishFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
