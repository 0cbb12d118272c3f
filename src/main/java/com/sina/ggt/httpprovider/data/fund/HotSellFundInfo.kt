/*
 * One fund entry with non-null fields: hb1n defaults to 0.0, and the strings default to empty.
 */
package com.sina.ggt.httpprovider.data.fund

data class HotSellFundInfo(
    /**
     * 最近1年涨跌幅
     */
    var hb1n: Double = 0.0,

    var jjdm: String = "",
    var jjjc: String = "",

    /**
     * 最近1年销量排行
     */
    var xlpm: String = ""
)
