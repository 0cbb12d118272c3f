package com.sina.ggt.httpprovider.data.search

/**
 * 新接口的数据源
 */
data class CylaVikResult(
    var currentKeyWord: String? = null,//自定义添加
    var pageNo: Int = 0,//自定义添加
    var searchTab: String? = null,//自定义添加:代表当前tab
    var result: NewSearchResult? = null
)
