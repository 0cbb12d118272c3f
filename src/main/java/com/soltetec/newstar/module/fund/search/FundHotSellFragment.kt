/*
 * Shows one tab of hot-selling funds: the fragment watches the view model's hot-sell data and
 * shows the weekly list when the position argument is 0 or the monthly list when it is 1. Its
 * ProgressContent moves from loading (set in initView) to error, empty or content as each Resource
 * arrives. Retry and every onFragmentVisible call ask the view model to fetch again through
 * loadData. The non-content states size the progress area to three quarters of the screen width,
 * and content restores it to MATCH_PARENT.
 */
package com.soltetec.newstar.module.fund.search

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.base.arch.handleResource
import delegate.argument
import app.ext.screenWidth
import app.ext.setVisibleWhen
import app.webview.WebViewActivityUtil
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentFundHotSellBinding
import com.sina.ggt.httpprovider.data.fund.HotSellFundData
import com.sina.ggt.httpprovider.data.fund.HotSellFundInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent

/**
 * 基金热销
 */
class FundHotSellFragment : BaseMVVMFragment<FundSearchViewModel, FragmentFundHotSellBinding>() {

    /**
     * Created on first use in initView; a tap on an item child logs "week" when mPosition is 0 and
     * "month" for any other position, then opens a web page built from the tapped fund's jjdm
     * code.
     */
    private val adapter by lazy {
        FundHotSaleAdapter().apply {
            setOnItemChildClickListener { adapter, _, position ->
                val info: HotSellFundInfo = adapter.data[position] as HotSellFundInfo
                SensorsBaseEvent.onEvent("click_hotsale_jj", "type", if (mPosition == 0) "week" else "month")
                requireContext().startActivity((WebViewActivityUtil.buildHowbuyFundIntent(requireContext(), info.jjdm)))

            }
        }
    }

    /**
     * Kept in the fragment arguments through the delegate, so newInstance must set it before the
     * fragment is used; a value other than 0 or 1 makes a success result change nothing on screen.
     */
    private var mPosition: Int by argument()

    override fun initViewModel() {
        withViewModel {
            hotSellLiveData.observe(this@FundHotSellFragment, Observer(::onResource))
        }
    }

    /**
     * handleResource routes the Resource to the onSuccess or onError block, and each block picks
     * which ProgressContent state to show.
     */
    private fun onResource(it: Resource<HotSellFundData>) {
        handleResource(it) {
            onSuccess {
                when (mPosition) {
                    0 -> setHotSellList(it.data.topWeekSaleNoCurrency)
                    1 -> setHotSellList(it.data.topMonthSaleNoCurrency)
                }
            }
            onError {
                // Integer math multiplies before dividing: a 1080 px wide screen gives a height of
                // 810 px.
                val width = requireContext().screenWidth * 3 / 4
                setProgressHeight(width)
                binding.progressContent.showError()
            }
        }
    }

    private fun setProgressHeight(size: Int) {
        // The cast requires progressContent's parent to be a LinearLayout; assigning layoutParams
        // back makes the new height take effect.
        binding.progressContent.layoutParams = (binding.progressContent.layoutParams as LinearLayout.LayoutParams).apply {
            height = size
        }
    }

    private fun setHotSellList(list: List<HotSellFundInfo>?) {
        // A null list and an empty list are both shown as the empty state, and the adapter keeps
        // its old data.
        if (list.isNullOrEmpty()) {
            val width = requireContext().screenWidth * 3 / 4
            setProgressHeight(width)
            binding.progressContent.showEmpty()
        } else {
            setProgressHeight(LinearLayout.LayoutParams.MATCH_PARENT)
            binding.progressContent.showContent()
            adapter.setNewData(list)
        }
        // The tips row is shown only when there is at least one fund to list.
        binding.tvTips.setVisibleWhen(!list.isNullOrEmpty())
    }

    private fun loadData() {
        viewModel.loadHotSellList()
    }

    override fun initView() {
        binding.apply {
            rvList.adapter = adapter
            progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onRetry() {
                    loadData()
                }

                override fun onEmptyClick() {
                }
            })
        }

        val width = requireContext().screenWidth * 3 / 4
        setProgressHeight(width)
        binding.progressContent.showLoading()
    }

    /**
     * Reloads whenever this is called, for both true and false, so each visibility change starts a
     * new request.
     */
    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        loadData()
    }


    companion object {
        fun newInstance(position: Int): FundHotSellFragment {
            return FundHotSellFragment().apply { mPosition = position }
        }
    }

}
