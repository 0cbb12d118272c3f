package com.soltetec.newstar.module.integral.data

/**
 * EventBus event: the points centre should show the tab at position (posted by its tab bar and
 * by the convert page).
 */
data class ScrollChangeTabEvent(val position: Int)
