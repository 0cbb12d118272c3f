/*
 * Builds a custom event with SensorsDataHelper.SensorsDataBuilder, adds each pair or map entry as
 * a parameter in order, then calls track once.
 */
package com.sina.ggt.sensorsdata

/**
 * 自定义埋点
 */
fun track(eventName: String, vararg params: Pair<String, Any?>) {
    val builder = SensorsDataHelper.SensorsDataBuilder(eventName)
    params.forEach {
        builder.withParam(it.first, it.second)
    }
    builder.track()
}

/**
 * 自定义埋点
 */
fun trackAnyMap(eventName: String?, params: Map<String, Any?>?) {
    // A null or empty name drops the event, while a null map still sends it without parameters.
    if(eventName.isNullOrEmpty()) return
    val builder = SensorsDataHelper.SensorsDataBuilder(eventName)
    if (params != null) {
        for (entry in params) {
            builder.withParam(entry.key, entry.value)
        }
    }
    builder.track()
}
