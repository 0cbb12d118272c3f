package helpers

import com.sina.ggt.sensorsdata.SensorsBaseEvent

/** Click analytics of the simulated-trading pages, sent as Sensors click events. */
object TradeStatistics {

    fun track(event: String, key: String, value: String) {
        SensorsBaseEvent.onEvent(event, key, value)
    }
}
