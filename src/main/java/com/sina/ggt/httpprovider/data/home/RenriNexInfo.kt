/*
 * Carries a name, des text and a list of index strings, all nullable.
 */
package com.sina.ggt.httpprovider.data.home

data class RenriNexInfo(
    var name: String? = "",
    var des: String? = "",
    var index: List<String>? = null
)
