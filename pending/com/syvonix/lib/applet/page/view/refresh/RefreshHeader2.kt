/*
 * Declares what a refresh header supplies: its height and trigger distance, show and hide delays,
 * callbacks from reset through refresh to completion, and pull progress through onScroll.
 */
package com.syvonix.lib.applet.page.view.refresh

interface RefreshHeader2 {
    fun getHeaderHeight(): Int
    fun getTriggerDistance(): Int
    fun onReset(refreshLayout: RefreshLayout)
    fun onPrepare(refreshLayout: RefreshLayout)
    fun getShowDelay(): Long
    fun onRefresh(refreshLayout: RefreshLayout)
    fun onComplete(refreshLayout: RefreshLayout, success: Boolean)
    fun getHideDelay(): Long
    fun onScroll(
        refreshLayout: RefreshLayout,
        scrollY: Int,
        degree: Float,
        refreshing: Boolean
    )
}
