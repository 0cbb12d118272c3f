/*
 * Maps a FuncModule's code string to a fixed business type, falling back to UNKNOWN when nothing
 * matches.
 */
package com.soltetec.vitrualanchor.data

enum class VaBusinessType(val code: String, val desc: String) {
    OVERVIEW("overview", "综述"),
    MAIN_FUND_DDX("main_fund_ddx", "主力资金+ddx"),
    INFO("info", "基本信息"),
    VALUE_ASSESS("value", "价值评估"),
    MACD_BULL_BEAR("macd_bull_bear", "macd+牛熊点"),
    CHIP("chip", "筹码分布"),
    UNKNOWN("", "未知");


    companion object {
        fun from(funcModule: FuncModule): VaBusinessType {
            val targetCode = funcModule.code ?: ""
            // Scans the values in declaration order and returns the first one whose code equals
            // the target.
            VaBusinessType.values().forEach {
                if (targetCode == it.code) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
