/*
 * Holds a sector with rise/flat/fall counts, price change and its stocks; findAllTags always
 * returns the same two fixed labels.
 */
package com.sina.ggt.httpprovider.data

class ObtaDor {
    var industryStocks: List<ElementStock>? = null
    var rise = 0
    var flat = 0
    var fall = 0
    var name: String? = null
    var code: String? = null
    var up_down = 0.0
    var market: String? = null
    var elementStocks: MutableList<ElementStock>? = ArrayList()
    var description: String? = null
    var introduction: String? = null

    fun findAllTags(): Array<String> {
        return arrayOf("今日龙头", "人气龙头")
    }
}
