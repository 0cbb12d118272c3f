/*
 * Pairs each fund flow category with a tab position and a code; fromCode returns the first match,
 * so 0 gives OPTIONAL_FUND_FLOW.
 */
package com.soltetec.newstar.module.quote.optional.fundFlow

/**
 * Fund flow type and index.
 */
enum class FundFlowType(val groupIndex: Int, val fundFlowCode: Int) {
    OPTIONAL_FUND_FLOW(0, 0),
    INDUSTRY_FUND_FLOW(1, 0),
    CONCEPT_FUND_FLOW(2, 1),
    AREA_FUND_FLOW(3, 2);

    companion object FundFlowTypeLookup {
        fun fromCode(code: Int) = values().first { it.fundFlowCode == code }
    }
}
