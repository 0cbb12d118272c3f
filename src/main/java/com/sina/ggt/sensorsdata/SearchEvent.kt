/*
 * Declares string values for search-box tracking events; no code here sends them.
 */
package com.sina.ggt.sensorsdata

/**
 * 点击搜索框事件
 */

const val SEARCH_BOX_VIEW = "search_box_view"
const val SEARCH_BOX_ZIXUAN = "search__box_zixun"
const val SEARCH_BOX_COLUMN = "search__box_column"
const val SEARCH_PAGE_HOT_POINTS ="searchpage_hot_points"
