/*
 * Turns page and applet lifecycle reports into typed events, converts each with toReportEvent, and
 * offers it to the first registered listener that accepts it. That listener's asynchronous record
 * step gates its process step. Only an event that was recorded but then not processed is appended
 * to the store for its apiUrl and announced to every listener. queryEvents and saveEvents use the
 * same per-server stores, and until addCallback has been called every report is logged and
 * dropped.
 */
package com.syvonix.lib.applet.report.apm

import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.filestore.StoreManager
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletCloseEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletStartEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEventPayload
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.PageHideEvent
import com.syvonix.lib.applet.modules.report.model.PageHideEventPayload
import com.syvonix.lib.applet.modules.report.model.PageShowEvent
import com.syvonix.lib.applet.modules.report.model.PageShowEventPayload
import com.syvonix.lib.applet.modules.report.model.toReportEvent

class EventRecorder {

    /**
     * Hooks that decide an event's fate in record: accepts picks the handling listener, the result
     * of onRecordAsync gates onProcess, a false from onProcess sends the event to local storage,
     * and onRecord is then called on every listener.
     */
    interface EventListener {

        fun onRecord(event: ReportEvent)

        fun onRecordAsync(event: ReportEvent, onResult: (Boolean) -> Unit)

        fun onProcess(event: ReportEvent, onResult: (Boolean) -> Unit)

        fun accepts(event: ReportEvent): Boolean
    }

    /**
     * A mutableSetOf keeps insertion order, so record picks the earliest-added listener that
     * accepts; adding an equal listener again changes nothing.
     */
    private val callbacks by lazy { mutableSetOf<EventListener>() }
    /**
     * Function reference called with a server string to get that server's event store;
     * recordReportEvent passes the event's apiUrl, while the query and save methods pass
     * apiServer.
     */
    private val storeProvider = StoreManager::reportEventStore


    fun reportPageHide(
        appletId: String,
        appletVersion: String,
        type: Int,
        isDebug: Boolean,
        frameworkVersion: String,
        organId: String,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timeStamp: Long
    ) {
        // Each report method passes timeStamp first to the event constructor although it is its
        // last parameter; the other shared fields keep their order.
        record(
            PageHideEvent(
                timeStamp,
                appletId,
                appletVersion,
                type,
                isDebug,
                frameworkVersion,
                organId,
                apiUrl,
                PageHideEventPayload(pageId, pagePath)
            )
        )
    }

    fun reportPageShow(
        appletId: String,
        appletVersion: String,
        type: Int,
        isDebug: Boolean,
        frameworkVersion: String,
        organId: String,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timeStamp: Long
    ) {
        record(
            PageShowEvent(
                timeStamp,
                appletId,
                appletVersion,
                type,
                isDebug,
                frameworkVersion,
                organId,
                apiUrl,
                PageShowEventPayload(pageId, pagePath)
            )
        )
    }

    /**
     * The class only ever adds to this set, so a listener stays registered for the life of this
     * recorder.
     */
    fun addCallback(callback: EventListener) {
        callbacks.add(callback)
    }

    fun reportAppletStart(
        appletId: String,
        appletVersion: String,
        type: Int,
        isDebug: Boolean,
        frameworkVersion: String,
        organId: String,
        apiUrl: String,
        durationMs: Long,
        desc: String,
        timeStamp: Long,
        startType: String,
        path: String
    ) {
        record(
            AppletStartEvent(
                timeStamp,
                appletId,
                appletVersion,
                type,
                isDebug,
                frameworkVersion,
                organId,
                apiUrl,
                AppletStartEventPayload(
                    desc,
                    durationMs,
                    startType,
                    path
                )
            )
        )
    }

    fun reportAppletStartFail(
        appletId: String,
        appletVersion: String,
        type: Int,
        isDebug: Boolean,
        frameworkVersion: String,
        organId: String,
        apiUrl: String,
        desc: String,
        timeStamp: Long
    ) {
        record(
            AppletStartFailEvent(
                timeStamp,
                appletId,
                appletVersion,
                type,
                isDebug,
                frameworkVersion,
                organId,
                apiUrl,
                AppletStartFailEventPayload(desc)
            )
        )
    }

    fun reportAppletClose(
        appletId: String,
        appletVersion: String,
        type: Int,
        isDebug: Boolean,
        frameworkVersion: String,
        organId: String,
        apiUrl: String,
        timeStamp: Long,
        duration: Long,
        startTime: Long,
        path: String
    ) {
        // The payload takes startTime, duration, path, which is not the order of the matching
        // parameters.
        record(
            AppletCloseEvent(
                timeStamp,
                appletId,
                appletVersion,
                type,
                isDebug,
                frameworkVersion,
                organId,
                apiUrl,
                AppletCloseEventPayload(
                    startTime,
                    duration,
                    path
                )
            )
        )
    }

    fun reportAccessException(
        appletId: String,
        appletVersion: String,
        type: Int,
        isDebug: Boolean,
        frameworkVersion: String,
        organId: String,
        apiUrl: String,
        url: String,
        desc: String,
        timeStamp: Long
    ) {
        record(
            AccessExceptionEvent(
                timeStamp,
                appletId,
                appletVersion,
                type,
                isDebug,
                frameworkVersion,
                organId,
                apiUrl,
                AccessExceptionEventPayload(url, desc)
            )
        )
    }

    /**
     * Takes the same common fields as the other report methods but never calls record, so no
     * listener or store is touched.
     */
    fun reportCustomEvent(
        appletId: String,
        appletVersion: String,
        type: Int,
        isDebug: Boolean,
        frameworkVersion: String,
        organId: String,
        apiUrl: String,
        eventType: String,
        eventName: String,
        timeStamp: Long,
        payload: String
    ) {
        // Custom events are not recorded.
    }

    fun reportAppletDesc(
        appletId: String,
        appletVersion: String,
        type: Int,
        isDebug: Boolean,
        frameworkVersion: String,
        organId: String,
        apiUrl: String,
        desc: String,
        timeStamp: Long
    ) {
        // Applet descriptions are not recorded.
    }


    /**
     * Conversion to ReportEvent happens only after the empty check, so with no listeners an event
     * is logged but never converted.
     */
    private fun <Payload> record(event: Event<Payload>) {
        FinAppTrace.d(TAG, "record $event")

        if (callbacks.isEmpty()) {
            FinAppTrace.d(TAG, "record callbacks is empty")
            return
        }
        val reportEvent = event.toReportEvent()
        // If no listener accepts, callback is null and the event is neither processed nor stored.
        val callback = callbacks.firstOrNull {
            it.accepts(reportEvent)
        }
        callback?.apply {
            // Storage happens inside the callbacks, whenever the listener answers: recorded false
            // stops here, processed true stops here, and only recorded true with processed false
            // appends locally.
            callback.onRecordAsync(reportEvent) { recorded ->
                if (recorded) callback.onProcess(reportEvent) { processed ->
                    if (!processed) recordReportEvent(reportEvent)
                }
            }
        }
    }

    /**
     * Appends to the store for the event's own apiUrl, then notifies every listener, including
     * those whose accepts returned false.
     */
    private fun recordReportEvent(event: ReportEvent) {
        FinAppTrace.d(TAG, "recordReportEvent : $event")
        val store = storeProvider.invoke(event.apiUrl)
        store.appendEvent(event)
        callbacks.forEach {
            it.onRecord(event)
        }
    }

    /**
     * Returns null when readAll yields null, otherwise the last number entries; with 5 stored,
     * number 3 gives the last 3 and number 10 gives all 5, while a negative number makes takeLast
     * throw.
     */
    fun queryEvents(apiServer: String, number: Int): List<ReportEvent>? {
        val store = storeProvider.invoke(apiServer)
        return store.readAll()?.takeLast(number)
    }

    /**
     * Hands the whole list to the store in one writeAll call.
     */
    fun saveEvents(apiServer: String, events: List<ReportEvent>) {
        val store = storeProvider.invoke(apiServer)
        store.writeAll(events)
    }

    companion object {
        private const val TAG = "EventRecorder"
    }

}
