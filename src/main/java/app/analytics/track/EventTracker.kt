/*
 * Declares one callback that reports an event name with optional string properties.
 */
package app.analytics.track

/**
 * 事件跟踪
 */
interface EventTracker {
    fun track(event: String, properties: HashMap<String, String>?)
}
