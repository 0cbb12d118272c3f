/*
 * Shows a fund flow chart and ranking info by embedding FundFlowChartFragment and feeding it data
 * from DtDishViewModel. initView creates the view model and the chart fragment. initViewModel
 * observes the ranking and chart LiveData. Each visibility change reloads both.
 */
package com.soltetec.newstar.module.quote.dragonnew

import app.quote.fundchart.FundFlowChartFragment
import app.viewmodel.createViewModel
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentDtDescBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtDishViewModel
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.RankingBean

class DtDescFragment : BaseMVVMFragment<DtDishViewModel, FragmentDtDescBinding>() {

    private var dtViewModel: DtDishViewModel? = null
    private var fundAdapter: FundFlowChartFragment? = null

    companion object {}

    /**
     * The reload runs whether isVisible is true or false.
     */
    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        dtViewModel?.loadFundChart()
        dtViewModel?.loadDishRanking(1)
    }

    override fun initView() {
        // dtViewModel stays null when context is null; every later use is null-safe.
        dtViewModel = context?.let { createViewModel(it, DtDishViewModel::class.java) }
        fundAdapter = FundFlowChartFragment()
        fundAdapter?.bindToFragment(this, binding.fundContainer)
    }

    override fun initViewModel() {
        // Observers are attached only if dtViewModel already exists, since initView is where it is
        // created.
        dtViewModel?.allRankLiveData?.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                val ranking: RankingBean<FloatingItem>? = it[1]
                fundAdapter?.showRankingInfo(ranking)
            }
        }
        // Each chart update is passed straight to the embedded chart fragment.
        dtViewModel?.fundChartData?.observe(viewLifecycleOwner) {
            fundAdapter?.showFundChart(it)
        }
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
