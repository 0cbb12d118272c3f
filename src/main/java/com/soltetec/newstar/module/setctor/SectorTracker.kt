package com.soltetec.newstar.module.setctor

import com.sina.ggt.sensorsdata.SensorsBaseEvent

/**
 * Analytics of the sector page: one event each time the page comes to the front, with the shown
 * sector's id (null when the page was opened without one).
 */
object SectorTracker {

    fun trackSectorPage(sectorId: String?) {
        SensorsBaseEvent.onEvent("enter_bankuai_page", "sectorId", sectorId)
    }
}
