/*
 * Mutable, all-nullable description of one configurable home bottom tab.
 */
package com.soltetec.newstar.module.home.data

class HomeBottomTab(
    var imageUrl: String? = "",
    var defaultImageUrl: String? = "",
    var jumpUrl: String? = "",
    var position: Int? = 0,
    var show: Boolean? = false,
    var tabTitle: String? = ""
) {
    // 是否页内跳转
    fun isOpenInPage(): Boolean {
        // A null jumpUrl, or one starting with http:, gives false.
        return jumpUrl?.startsWith("https") == true
    }
}
