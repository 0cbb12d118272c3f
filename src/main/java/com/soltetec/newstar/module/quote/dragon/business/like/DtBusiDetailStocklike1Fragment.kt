/*
 * Shows a ranked stock list for one detail screen, filtered by a chosen period. newInstance packs
 * code, category, name and type into the arguments, and initArgs reads them back. initViewModel
 * passes the filters to the view model and renders its state into the list. initView sets the
 * column titles, wires the period picker and starts the first fetch. Picker results also pass
 * through applySelected, so the stored selection, the label and the request stay in step.
 */
package com.soltetec.newstar.module.quote.dragon.business.like

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentBusiDetailStocklike2Binding
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailStockLikeAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.dragon.detail2.PeriodDialogLauncher
import app.dragon.detail2.StockLikeState
import app.dragon.detail.HotTopicFilters

/**
 * 游资详情-游资最爱
 */
class DtBusiDetailStocklike1Fragment : BaseMVVMFragment<DtBusiDetaillikeVM, FragmentBusiDetailStocklike2Binding>() {

    /**
     * Built lazily with whatever type holds on first access, so it must first be touched after
     * initArgs has run.
     */
    private val adapter: DtBusiDetailStockLikeAdapter by lazy { DtBusiDetailStockLikeAdapter(type) }
    private var stockCode: String? = null
    private var category: String? = null
    private var stockName: String? = null
    /**
     * Defaults to the first period option, which the label and the initial fetch use.
     */
    private var selectedItem: String? = HotTopicFilters.getPeriodOptions()[0]
    private var type: String? = null

    private val dialogHelper by lazy {
        PeriodDialogLauncher { selected ->
            applySelected(selected)
        }
    }


    companion object {

        fun newInstance(code: String?, category: String?, name: String?, type: String?): DtBusiDetailStocklike1Fragment {
            return DtBusiDetailStocklike1Fragment().apply {
                val bundle = Bundle()
                bundle.putString("code", code)
                bundle.putString("category", category)
                bundle.putString("name", name)
                bundle.putString("type", type)
                arguments = bundle
            }
        }

    }

    @SensorsDataInstrumented
    private fun onDialogClick(view: View) {
        // Passes the current selection to the dialog; a chosen option comes back through the
        // launcher's callback into applySelected.
        dialogHelper.show(childFragmentManager, selectedItem)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The only path for a period change: it stores the choice, updates the label and requests
     * data, with the period converted to months and type converted to a rank key and direction.
     */
    private fun applySelected(selected: String?) {
        selectedItem = selected
        binding.tvStockLikeSelect.text = selectedItem
        bindViewModel {
            fetchStockLike(
                HotTopicFilters.periodToMonths(selected),
                HotTopicFilters.toRankKey(type),
                HotTopicFilters.toTrendDirection(type)
            )
        }
    }

    override fun initView() {
        if (context == null) {
            return
        }
        // Rank types at index 1 and 2 switch the columns to buy or sell titles; any other type
        // keeps the layout's titles.
        if (type == HotTopicFilters.getRankTypes()[1]) {
            binding.tvTitle2.text = "净买额"
            binding.tvTitle3.text = "买入额"
        } else if (type == HotTopicFilters.getRankTypes()[2]) {
            binding.tvTitle2.text = "净卖额"
            binding.tvTitle3.text = "卖出额"
        }


        binding.rcyStockLikeList.adapter = adapter
        binding.tvStockLikeSelect.setOnClickListener(this::onDialogClick)

        // Runs the default period through the same path a picker choice takes.
        applySelected(selectedItem) //初始化时手动调用变更helper并获取最新数据


    }


    override fun initViewModel() {
        bindViewModel {
            setFilters(stockCode, category, stockName)

            // Collection runs only while the fragment is resumed.
            lifecycleScope.launchWhenResumed {
                stockLikeUiState.collect { uiState ->
                    when (uiState) {
                        is StockLikeState.Success -> {
                            // A null or empty list shows the empty view and leaves the adapter's
                            // earlier rows untouched.
                            if (uiState.data.isNullOrEmpty()) {
                                binding.progressContent.showEmpty()
                            } else {
                                binding.progressContent.showContent()
                                adapter.setNewData(uiState.data)
                            }
                        }
                        is StockLikeState.Loading -> {
                            // Loading also shows the empty view; any other state changes nothing.
                            binding.progressContent.showEmpty()
                        }
                        else -> {}
                    }
                }
            }

        }
    }

    override fun initArgs() {
        // With no code, this returns early and leaves category, name and type null; otherwise each
        // missing value becomes an empty string.
        stockCode = arguments?.getString("code") ?: return
        category = arguments?.getString("category") ?: ""
        stockName = arguments?.getString("name") ?: ""
        type = arguments?.getString("type") ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
