/*
 * Holds the contract code, instrument name and contract id the chart screen is shown for. It
 * starts from the gold entries of the two enums and replaces them with values from the fragment
 * arguments once the view has been created.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import presenter.BasePresenter2

class TDChartFragment : NBLazyFragment<BasePresenter2<*, *>>() {

    companion object {
        const val contractCodeKey = "contract_code"
        const val instrumentNameKey = "instrument_name"
        const val contractIdKey = "contract_id"
    }

    /**
     * These defaults match the CONTRACT_AU and INSTRUMENT_NAME_AU entries. contractCode takes the
     * symbol form while contractId takes the display form, so the two fields differ even by
     * default.
     */
    private var contractCode = ContractType.CONTRACT_AU.symbol
    private var instrumentName = InstrumentName.INSTRUMENT_NAME_AU.displayName
    private var contractId = ContractType.CONTRACT_AU.displayName

    enum class ContractType(val displayName: String, val symbol: String) {
        CONTRACT_AU("Au(T+D)", "Au(TD)"),
        CONTRACT_AG("Ag(T+D)", "Ag(TD)")
    }

    enum class InstrumentName(val displayName: String) {
        INSTRUMENT_NAME_AU("黄金延期"),
        INSTRUMENT_NAME_AG("白银延期")
    }

    override fun getLayoutResource(): Int = R.layout.fragment_td_chart

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read only after the view exists, so until this point the fields hold the
        // gold defaults.
        readArguments()
    }

    private fun readArguments() {
        arguments?.let { args ->
            contractCode = args.getString(contractCodeKey, ContractType.CONTRACT_AU.symbol)
            instrumentName =
                args.getString(instrumentNameKey, InstrumentName.INSTRUMENT_NAME_AU.displayName)
            contractId = args.getString(contractIdKey, ContractType.CONTRACT_AU.displayName)
        }
    }
}
