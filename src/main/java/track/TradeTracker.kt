package track

import com.sina.ggt.sensorsdata.SensorsBaseEvent

/** Click analytics of the simulated-trading buy and sell page, sent as Sensors click events. */
class TradeTracker {

    object Tracker {

        fun track(event: String) {
            SensorsBaseEvent.onEvent(event)
        }

        fun trackProperty(event: String, key: String, value: String?) {
            SensorsBaseEvent.onEvent(event, key, value ?: "")
        }
    }
}
