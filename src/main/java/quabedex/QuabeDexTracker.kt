/*
 * Sends analytics events for the virtual diagnose page through the ZenbeMex service from
 * AppServices, each method building one event name plus a parameter map in which null stock fields
 * become empty strings. The object keeps the entry time and the current stock number and name as
 * shared state. trackEnterPage sets all three, trackExitPage measures stay time from the stored
 * entry time, and trackSwitchMode reports the stored stock as the source before replacing it. So
 * trackEnterPage has to run first for the exit and switch events to describe the current visit.
 */
package quabedex

import zenbemex.AppServices
import kotlin.math.roundToLong

object QuabeDexTracker {

    /**
     * Wall-clock time of the last trackEnterPage call, read by trackExitPage; it stays 0 until the
     * first entry.
     */
    @JvmField
    var enterTimeMillis: Long = 0L
    /**
     * Stock of the current page, set on entry and on each mode switch, and reported as the source
     * stock by the next switch.
     */
    @JvmField
    var stockNo: String = ""
    @JvmField
    var stockName: String = ""

    @JvmStatic
    fun trackEnterPage(pageSource: String?, clickType: String?, stockNo: String?, stockName: String?) {
        enterTimeMillis = System.currentTimeMillis()
        this.stockNo = stockNo ?: ""
        this.stockName = stockName ?: ""
        AppServices.getProvider().getZenbeMex().trackEvent(
            "enter_virtual_diagnose_page", mapOf(
                "page_title" to "virtual_diagnose_page",
                "page_source" to (pageSource ?: ""),
                "click_type" to (clickType ?: ""),
                "stock_no" to this.stockNo,
                "stock_name" to this.stockName,
            )
        )
    }

    @JvmStatic
    fun trackExitPage(stockNo: String?, stockName: String?) {
        // Stay time in seconds as a float, later rounded to the nearest whole second and sent as a
        // string; for example 12,600 ms gives 12.6 and then "13".
        val stayTime = (System.currentTimeMillis() - enterTimeMillis) / 1000f
        AppServices.getProvider().getZenbeMex().trackEvent(
            "exit_virtual_diagnose_page", mapOf(
                "page_title" to "virtual_diagnose_page",
                "stock_no" to (stockNo ?: ""),
                "stock_name" to (stockName ?: ""),
                "staytime" to stayTime.roundToLong().toString()
            )
        )
    }

    @JvmStatic
    fun trackButtonClick(stockNo: String?, stockName: String?, buttonTitle: String) {
        AppServices.getProvider().getZenbeMex().trackEvent(
            "click_button", mapOf(
                "page_title" to "virtual_diagnose_page",
                "stock_no" to (stockNo ?: ""),
                "stock_name" to (stockName ?: ""),
                "button_title" to buttonTitle
            )
        )
    }

    @JvmStatic
    fun trackSwitchMode(stockNo: String?, stockName: String?, switchMode: String) {
        val sNo = stockNo ?: ""
        val sName = stockName ?: ""
        AppServices.getProvider().getZenbeMex().trackEvent(
            "switch_virtual_diagnose_page", mapOf(
                "page_title" to "virtual_diagnose_page",
                "stock_no" to sNo,
                "stock_name" to sName,
                "switch_mode_type" to switchMode,
                "source_stock_no" to QuabeDexTracker.stockNo,
                "source_stock_name" to QuabeDexTracker.stockName,
            )
        )
        // Updated only after the event is sent, so that the event carries the previous stock as
        // its source.
        QuabeDexTracker.stockNo = sNo
        QuabeDexTracker.stockName = sName
    }

    @JvmStatic
    fun trackPlayVideo(stockNo: String?, stockName: String?) {
        AppServices.getProvider().getZenbeMex().trackEvent(
            "play_video", mapOf(
                "current_page_type" to "virtual_diagnose_page",
                "stock_no" to (stockNo ?: ""),
                "stock_name" to (stockName ?: "")
            )
        )
    }

    @JvmStatic
    fun trackFinishVideo(
        stockNo: String?,
        stockName: String?,
        startTimeMillis: Long,
        finishType: String,
        functionalStatus: String,
    ) {
        // Measured from the caller's start time rather than the page entry time; unlike the exit
        // event, the rounded seconds are sent as a Long, not a string.
        val stayTime = (System.currentTimeMillis() - startTimeMillis) / 1000f
        AppServices.getProvider().getZenbeMex().trackEvent(
            "finish_video", mapOf(
                "current_page_type" to "virtual_diagnose_page",
                "exit_video_staytime" to stayTime.roundToLong(),
                "finish_type" to finishType,
                "stock_no" to (stockNo ?: ""),
                "stock_name" to (stockName ?: ""),
                "functional_status" to functionalStatus
            )
        )
    }
}
