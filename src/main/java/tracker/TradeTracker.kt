package tracker

import com.sina.ggt.sensorsdata.SensorsBaseEvent

/** Click analytics of the simulated-trading query pages, sent as Sensors click events. */
object TradeTracker {

    fun trackClick(event: String) {
        SensorsBaseEvent.onEvent(event)
    }

    /** The event with the account type (simulation or contest) as a property. */
    fun trackAccount(event: String, key: String, value: String) {
        SensorsBaseEvent.onEvent(event, key, value)
    }
}
