/*
 * Enumerates selectable indexes, each pairing a display label with a code and a market that
 * defaults to sh.
 */
package com.soltetec.newstar.module.select.northwardcapital

enum class NorthwardIndexType(val label: String, val code: String = "", val market: String = "sh") {
    NONE("不显示", "nothing"),
    HS300("沪深300", "000300", "sh"),
    SHZS("上证指数", "000001", "sh"),
    SZZS("深证指数", "399001", "sz"),
    CYBZ("创业板指", "399006", "sz");
}
