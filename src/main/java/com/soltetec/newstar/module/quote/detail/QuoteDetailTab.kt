/*
 * Maps each quote-detail tab to a numeric code and a display label; titles lazily caches
 * getAllLabels, which follows declaration order, while getShortLabels returns five labels and
 * leaves out STARE_TITLE and FUND.
 */
package com.soltetec.newstar.module.quote.detail

enum class QuoteDetailTab(val code: Int, val label:String) {
    NEWS(0, "新动向"),
    STARE_TITLE(1, "异动"),
    FUND(2, "资金"),
    HK_US_QUOTE_REPORT(3, "公告"),
    RESEARCH_REPORT(4, "研报"),
    HS_INTRODUCTION(5, "简况"),
    HS_FINANCIAL(6, "财务");

    companion object{
        val titles by lazy { getAllLabels() }

        @JvmStatic
        fun getAllLabels() = values().map { it.label }.toTypedArray()

        @JvmStatic
        fun getShortLabels() = arrayOf(NEWS.label, HK_US_QUOTE_REPORT.label, RESEARCH_REPORT.label, HS_INTRODUCTION.label, HS_FINANCIAL.label)
    }
}
