/*
 * Holds one page of theme news along with its paging state.
 */
package com.sina.ggt.httpprovider.data

data class ThemeNews(val columnTitle: String?, var themeDetailList: List<ThemeNewsInfo>) {

    var hasNext = false

    var pageNumber = 1

    var pageSize = 4
}
