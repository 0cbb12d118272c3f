/*
 * Defines the three trade account tabs, each carrying a type key, display name, code and optional
 * page URL, and turns them into TradeTabBean rows for the tab list.
 */
package com.soltetec.newstar.module.trade

import com.sina.ggt.httpprovider.data.fund.TradeTabBean

/**
 * Description: trade module, account tab type
 */
enum class TradeTabType(val type: String, val typeName: String, val code: String, val url: String) {
    /**
     * 基金
     * */
    FUND_TYPE("fund", "基金", "jijin", ""),

    /**
     * A股
     * */
    FINANCIAL_TYPE("financial", "A股", "ag_mnjy",
        "https://h5.example/app/index.html#/openAccount"
    ),

    /**
     * A股模拟
     * */
    TRADE_TYPE("trade", "A股模拟", "ag_simulation", "");

    companion object {
        /**
         * Builds a new list in enum declaration order, so tab order follows the entries above;
         * each entry's code goes into the bean's title field.
         */
        fun toTradeTabs(): MutableList<TradeTabBean> {
            val mTradeTabs = mutableListOf<TradeTabBean>()
            values().forEach {
                mTradeTabs.add(TradeTabBean(tabType = it.type, tabName = it.typeName, title = it.code, url = it.url))
            }
            return mTradeTabs
        }
    }
}
