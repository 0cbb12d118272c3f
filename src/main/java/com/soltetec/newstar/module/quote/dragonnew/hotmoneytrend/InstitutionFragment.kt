/*
 * Shows one institution's summary and a three-column grid of its stocks, loaded through the
 * fragment's view model. initView sets up the grid, wires the retry click and requests the list
 * without a trade date. initViewModel observes the list result, fills the summary and grid or
 * shows the empty state, and refetches with the ranking view model's tradeDate whenever its
 * initialTradeDay emits. Tapping a stock opens IndividualDragonActivity for it.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import androidx.recyclerview.widget.GridLayoutManager
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentInstitutionBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import com.sina.ggt.httpprovider.data.quote.SecurityStock
import evvitix.getQuoteColor
import ext.resolveColor
import app.ext.toSafeDouble
import app.util.NumberFormatUtils
import rate.formatRate
import app.base.arch.onCallback
import app.stock.format.StockFormatter
import app.viewmodel.createViewModel

class InstitutionFragment : BaseMVVMFragment<HotMoneyViewModel, FragmentInstitutionBinding>() {

    /**
     * Built lazily with its click listener attached once; a tap copies only name, symbol and
     * market of the tapped item into a Stock and starts the detail screen with the "winners_list"
     * tag.
     */
    private val adapter : InstitutionAdapter by lazy {
        InstitutionAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val securityStock = adapter.data[position] as SecurityStock
                val stock = com.lorneza.data.Stock().apply {
                    name = securityStock.name
                    symbol = securityStock.symbol
                    market = securityStock.market
                }
                IndividualDragonActivity.start(requireContext(), stock, "winners_list")
            }
        }
    }

    /**
     * Stays null when the fragment has no context in initView; then the trade-day observer is
     * never attached, and only the undated fetches run.
     */
    private var dtRankingViewModel: DtRankingViewModel? = null

    companion object {
        fun newInstance(): InstitutionFragment {
            return InstitutionFragment()
        }
    }

    override fun initView() {
        dtRankingViewModel = context?.let { createViewModel(it, DtRankingViewModel::class.java) }
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@InstitutionFragment.adapter
        }
        // A retry from the progress view always fetches without a trade date, even after a dated
        // fetch.
        binding.progressContent.setProgressItemClickListener {
            viewModel.fetchInstitutionListData()
        }
        // First fetch has no date; a dated fetch follows each time initialTradeDay emits.
        viewModel.fetchInstitutionListData()
    }

    override fun onFragmentVisible(isFirstVisible: Boolean) {
        super.onFragmentVisible(isFirstVisible)
    }

    override fun onFragmentInvisible(isFirstInvisible: Boolean) {
        super.onFragmentInvisible(isFirstInvisible)
    }

    override fun initViewModel() {
        bindViewModel {
            securityItemLiveData.observe(viewLifecycleOwner, {
                it.onCallback {
                    onSuccess {
                        // A null or empty list shows the empty state and leaves the summary and
                        // the adapter's previous rows as they were.
                        if (it.data.stockList.isNullOrEmpty()) {
                            binding.progressContent.showEmpty()
                        } else {
                            binding.progressContent.showContent()
                            bindSummary(it.data)
                            adapter.setNewData(it.data.stockList)
                        }
                    }
                    // An error only hides the loading indicator, so any content already shown
                    // stays.
                    onError {
                        binding.progressContent.hideLoading()
                    }
                }
            })
            // The emitted value is ignored; tradeDate is read from the ranking view model at the
            // moment of each emission.
            dtRankingViewModel?.initialTradeDay?.observe(viewLifecycleOwner, {
                viewModel.fetchInstitutionListData(dtRankingViewModel?.tradeDate)
            })
        }
    }

    private fun bindSummary(data: SecurityItem) {
        binding.run {
            tvTitle.text = data.name
            // The rate is coloured by comparing it with 0.5, not with zero.
            tvOperateRate.text = data.operateRateYear.formatRate()
            tvOperateRate.setTextColor(StockFormatter.getCompareColor(requireContext(), data.operateRateYear.toSafeDouble(), 0.5))
            // A null net sum shows "--"; otherwise it is formatted with an explicit sign, while
            // the colour is taken from the raw value.
            val netSumCurrent = if (data.netSumCurrent == null) {
                "--"
            } else {
                NumberFormatUtils.formatSignedCount(data.netSumCurrent.toSafeDouble())
            }
            tvBuyNumber.text = netSumCurrent
            tvBuyNumber.setTextColor(requireContext().resolveColor(getQuoteColor(data.netSumCurrent)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
