/*
 * Fund flow groups for one market and symbol, defaulting to empty.
 */
package com.nortevio.stock.vachart.model

data class MainFundsVolBeanModel(
        val fundFlowGrp: List<FundFlowGrp> = listOf(),
        val market: String? = "",
        val symbol: String? = ""
)
