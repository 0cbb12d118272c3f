/*
 * Holds one icon entry whose nullable fields all default to empty values; needLogin turns the
 * string login flag into a boolean.
 */
package com.sina.ggt.httpprovider.data.home

data class AlneLorDataItem(
    var content: String? = "",
    var iconUrl: String? = "",
    var id: Int? = 0,
    var isNeedLogin: String? = "",
    var jumpType: String? = "",
    var name: String? = "",
    var permissionList: List<Int>? = listOf(),
    var positionType: String? = ""
) {
    /**
     * Only the exact string "1" yields true; null or any other value yields false.
     */
    fun needLogin(): Boolean = isNeedLogin == "1"
}
