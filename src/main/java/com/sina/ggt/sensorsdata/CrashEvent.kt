/*
 * Reports a crash event with a tag and a message, both nullable and passed straight to
 * SensorsBaseEvent.onEvent.
 */
package com.sina.ggt.sensorsdata

/**
 * 事件：crash_event
 * 注释：崩溃事件
 */
fun crashEvent(crashTag: String?, crashMessage: String?) {
    SensorsBaseEvent.onEvent(
        CRASH_EVENT,
        CRASH_TAG, crashTag,
        CRASH_MESSAGE, crashMessage
    )
}

const val CRASH_EVENT = "crash_event"

const val CRASH_TAG = "crash_tag"

const val CRASH_MESSAGE = "crash_message"
