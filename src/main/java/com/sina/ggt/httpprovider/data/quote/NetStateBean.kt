package com.sina.ggt.httpprovider.data.quote

/**
 * Load state of one tab of a paged screen.
 */
data class NetStateBean(val currentTab: Int? = null, val netState: NetState = NetState.SUCCESS, val searchTab: String? = null)
