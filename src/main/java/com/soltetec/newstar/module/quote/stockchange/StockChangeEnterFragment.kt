/*
 * Shows a compact strip of the latest stock changes on the quote screen. Each time the fragment
 * becomes visible it asks the view model for the newest 3 entries and subscribes to pushes, and
 * becoming invisible unsubscribes. The request result refills stockList, while each pushed entry
 * goes through addStockChange, so both paths share stockList and the adapter that displays it.
 */
package com.soltetec.newstar.module.quote.stockchange

import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentStockChangeEnterBinding
import com.soltetec.newstar.module.quote.stockchange.adapter.StockChangeAdapter
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import app.base.arch.onCallback
import app.quote.openStockChangeDetail
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible

/**
 * 行情界面，异动三条tab
 */
class StockChangeEnterFragment : BaseMVVMFragment<StockChangeViewModel, FragmentStockChangeEnterBinding>() {

    /**
     * Built on first access; a child click on a row casts the adapter's item at that position and
     * opens its detail.
     */
    private val adapter by lazy {
        StockChangeAdapter(true)
            .apply {
                setOnItemChildClickListener { adapter, view, position ->
                    val item = adapter.data[position] as StockChangeInfo
                    openStockChangeDetail(item, adapter, requireContext())
                }
            }
    }

    private var stockList: MutableList<StockChangeInfo> = mutableListOf()
    private val pendingList = mutableListOf<StockChangeInfo>()

    companion object {
        fun newInstance() = StockChangeEnterFragment()
    }

    override fun onFragmentInvisible(visible: Boolean) {
        super.onFragmentInvisible(visible)
        // Pushes stop while hidden; the next onFragmentVisible requests the list again and
        // resubscribes.
        viewModel.unsubscribe()
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        requestStockChanges()
    }

    override fun initView() {
        super.initView()
        viewBinding.stockChangeTitle.setDebouncedClick {
            StockChangeActivity.start(requireActivity(), 0, "")
        }
        viewBinding.stocksRv.adapter = adapter
    }

    override fun initViewModel() {
        bindViewModel {

            hsStockChanges.observe(viewLifecycleOwner) {
                it.onCallback {
                    this.onSuccess {
                        viewBinding.llStockChangeContainer.setVisible()
                        // A null or empty result keeps the container visible but swaps the list
                        // for the empty text.
                        if (it.data.isNullOrEmpty()) {
                            viewBinding.stocksRv.setGone()
                            viewBinding.tvEmptyView.setVisible()
                        } else {
                            viewBinding.stocksRv.setVisible()
                            viewBinding.tvEmptyView.setGone()
                            // stockList is cleared and refilled in place, so later pushes in
                            // addStockChange edit this same list.
                            stockList.clear()
                            stockList.addAll(it.data!!)
                            adapter.setNewData(stockList)
                        }
                    }
                    this.onError {
                        // On failure the whole strip is hidden.
                        viewBinding.llStockChangeContainer.setGone()
                    }
                }
            }

            stockChangeLiveData.observe(viewLifecycleOwner) {
                addStockChange(it)
            }
        }
    }

    private fun addStockChange(stockChangeInfo: StockChangeInfo) {
        if (stockList.isNotEmpty()) {
            // Dropping the last row before inserting at the front keeps the count fixed: a 3-row
            // strip stays at 3, newest first.
            stockList.removeLast()
            stockList.add(0, stockChangeInfo)
            adapter.setNewData(stockList)
        } else { // 列表为空时，收满3条推送后再展示
            viewBinding.stocksRv.setVisible()
            viewBinding.tvEmptyView.setGone()
            // Pushes collect in pendingList; on the third one its contents are copied into
            // stockList, which is then non-empty, so later pushes take the first branch.
            pendingList.add(stockChangeInfo)
            if (pendingList.size == 3) {
                stockList = pendingList.toMutableList()
                adapter.setNewData(stockList)
            }
        }
    }

    fun requestStockChanges() {
        // Null alarm time and null categories, with a count of 3 to match the strip's three rows.
        viewModel.requestHsStockChanges(null, 3, null)
        viewModel.subscribeStockChanges()
    }
}
