/*
 * Shows a grid of sorted sector entries above a stock list for the code passed in arguments, both
 * filled from the view model's bkLike state. The period picked in a dialog, the first option by
 * default, becomes a month count. That count and a sector code taken from type go to fetchBkLike.
 * Results arrive through bkLikeUiState, which initViewModel collects while the fragment is
 * started. Arguments are stored by newInstance under the keys that initViewModel reads.
 */
package com.soltetec.newstar.module.quote.dragon.business.like

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.dragon.detail2.BkLikeState
import app.dragon.detail2.PeriodDialogLauncher
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentBusiDetailBklike2Binding
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailBkLikeAdapter1
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailBkLikeAdapter2
import chart.render.GridSpacingDecoration
import app.dragon.detail.HotTopicFilters
import ext.gone
import ext.visible

class DtBusiDetailbklikeFragment :
    BaseMVVMFragment<DtBusiDetaillikeVM, FragmentBusiDetailBklike2Binding>() {

    private var code: String? = null
    private var category: String? = null
    private var name: String? = null
    private var type: String? = null
    /**
     * Defaults to the first period option, which onViewCreated sends in the first fetch and the
     * picker shows as current.
     */
    private var selectedName: String? = HotTopicFilters.getPeriodOptions()[0]

    private val adapter1 by lazy { DtBusiDetailBkLikeAdapter1() }
    /**
     * Lazy, so the adapter takes whatever type holds when onViewCreated first assigns it; type
     * must already be read from arguments by then.
     */
    private val adapter2 by lazy { DtBusiDetailBkLikeAdapter2(type) }
    private val picker by lazy {
        PeriodDialogLauncher { name -> updateSelected(name) }
    }

    /**
     * Runs for the initial period and for each pick, storing the name, showing it on the selector
     * and requesting data again with the month count from periodToMonths and the sector code of
     * type.
     */
    private fun updateSelected(name: String?) {
        selectedName = name
        viewBinding.tvBkLikeSelect.text = selectedName
        val period = HotTopicFilters.periodToMonths(name)
        val sector = HotTopicFilters.toSectorCode(type)
        viewModel.fetchBkLike(period, sector)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null) return

        viewBinding.rcyBkLikeTop3.adapter = adapter1
        viewBinding.rcyBkLikeList.adapter = adapter2
        viewBinding.tvBkLikeSelect.setOnClickListener {
            picker.show(childFragmentManager, selectedName)
        }

        updateSelected(selectedName)
    }

    override fun initViewModel() {
        // Without a code the method returns here, so no filters are set and no state is collected.
        code = arguments?.getString("code") ?: return
        category = arguments?.getString("category").orEmpty()
        name = arguments?.getString("name").orEmpty()
        type = arguments?.getString("type")

        viewModel.setFilters(code, category, name)
        // Collection pauses while the fragment is below the started state.
        lifecycleScope.launchWhenStarted {
            viewModel.bkLikeUiState.collect { state ->
                handleResult(state)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleResult(state: BkLikeState) {
        if (viewBinding == null) return
        when (state) {
            is BkLikeState.Success -> {
                // Sorted before display so the grid order follows sectorComparator.
                val top3 = state.data?.sectorList?.sortedWith(DtBusiDetailBkLikeAdapter1.sectorComparator())
                val datas = state.data?.stockList
                // The empty view is shown only when both lists are null or empty; otherwise each
                // section is shown or hidden on its own.
                if (top3.isNullOrEmpty() && datas.isNullOrEmpty()) {
                    viewBinding.progressContent.showEmpty()
                } else {
                    viewBinding.progressContent.showContent()
                    if (!top3.isNullOrEmpty()) {
                        viewBinding.rcyBkLikeTop3.visible()
                        // Span count equals item count, so all sector entries sit in one row; for
                        // example, three sectors give three columns.
                        viewBinding.rcyBkLikeTop3.layoutManager = GridLayoutManager(context, top3.size)
                        viewBinding.rcyBkLikeTop3.addItemDecoration(
                            GridSpacingDecoration(0)
                        )
                        adapter1.setNewData(top3)
                    } else {
                        viewBinding.rcyBkLikeTop3.gone()
                    }

                    if (!datas.isNullOrEmpty()) {
                        viewBinding.llBkLikeList.visible()
                        adapter2.setNewData(datas)
                    } else {
                        viewBinding.llBkLikeList.gone()
                    }
                }
            }
            is BkLikeState.Loading -> viewBinding.progressContent.showEmpty()
            else -> {}
        }
    }

    companion object {
        fun newInstance(code: String?, category: String?, name: String?, type: String?): DtBusiDetailbklikeFragment {
            return DtBusiDetailbklikeFragment().apply {
                arguments = Bundle().apply {
                    putString("code", code)
                    putString("category", category)
                    putString("name", name)
                    putString("type", type)
                }
            }
        }
    }
}
