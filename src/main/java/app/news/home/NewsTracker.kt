/*
 * Reports the enter_724tab_list analytics event together with the given source.
 */
package app.news.home

import com.sina.ggt.sensorsdata.SensorsBaseEvent

object NewsTracker {

fun trackEnterList(source: String) {
    SensorsBaseEvent.onEvent("enter_724tab_list", "source", source)
}
}
