/*
 * Holds a list header's sort state: whether to sort, the sort field and a direction string. The
 * three checks compare the string exactly, so any other value makes all three false.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.data

class NorthStarListHead(var needSort: Boolean = false, var sortField: String = "score", var sortType: String = "default") {
    fun isSortTypeAsc(): Boolean {
        return sortType == "asc"
    }

    fun isSortTypeDefault(): Boolean {
        return sortType == "default"
    }

    fun isSortTypeDesc(): Boolean {
        return sortType == "desc"
    }
}
