/*
 * Shows a list of StarStock items passed in through the fragment arguments and sends taps on it to
 * other screens. The view binding is inflated in onCreateView, and onViewCreated then attaches the
 * lazily built adapter and fills it, so setupList must not run before the binding exists. Each tap
 * turns the tapped item into a Stock with name, market and symbol. The see button opens the stock
 * diagnosis screen, and a tap on the row opens the quotation detail screen.
 */
package com.soltetec.newstar.module.home.goodstocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.arch.BaseRxPresenter
import app.util2.StockNavigator
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.databinding.FragmentAiHomeLayoutBinding
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.data.quote.select.StarStock

class AiExamineHomeFragment : NBLazyFragment<BaseRxPresenter<*, *>>() {

    companion object {
        /**
         * Callers store the stock list as a parcelable array list under this key, and setupList
         * reads it back with the same key.
         */
        var stockListKey = "STOCK_LIST"
    }

    lateinit var binding: FragmentAiHomeLayoutBinding
    private var stocks = emptyList<StarStock>()
    /**
     * Built on first access in setupList, so the click listener is attached once for each fragment
     * instance.
     */
    private val adapter: AiExamineAdapter by lazy {
        val result = AiExamineAdapter()
        result.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as StarStock
            val stock = Stock().apply {
                name = item.stock
                market = item.market
                symbol = item.symbol
            }
            when (view.id) {
                R.id.tv_see -> {
                    StockNavigator.openStockDiagnosis(
                        requireContext(),
                        stock,
                        "main_shg"
                    )
                }
                R.id.ai_examine_layout -> {
                    startActivity(
                        QuotationDetailActivity.buildIntent(
                            requireContext(),
                            stock,
                            "other"
                        )
                    )
                }
            }
        }
        result
    }

    private fun setupList() {
        binding.rvExamine.adapter = adapter
        // With no arguments the adapter keeps no data, and with arguments but no list under the
        // key it gets an empty list.
        arguments?.let {
            stocks = it.getParcelableArrayList<StarStock>(stockListKey) ?: emptyList()
            adapter.setNewData(stocks)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAiHomeLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
