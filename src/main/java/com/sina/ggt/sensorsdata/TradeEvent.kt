/*
 * Records jy tab switches with a caller-supplied title and status, both passed through unchanged.
 */
package com.sina.ggt.sensorsdata

const val SWITCH_JY_TAB = "switch_jy_tab"

const val CLICK_SIMULATION_TRADING = "click_simulation_trading"
const val CLICK_TOTAL_ASSETS = "click_total_assets"

fun switchJYTab(title: String, status: String) {
    SensorsBaseEvent.onEvent(SWITCH_JY_TAB,
            "title", title,
            "status", status)
}
