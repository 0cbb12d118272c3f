/*
 * Two sort directions, each carrying the "up" or "down" string used in rank config keys.
 */
package com.sina.ggt.httpprovider.data.quote

enum class StockRankSortType(var sortType: String) {
    /**
     * 升序
     */
    ASC("up"),

    /**
     * 降序
     */
    DES("down")
}
