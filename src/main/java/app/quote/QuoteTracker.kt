package app.quote

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.SectorComponentStocks
import com.sina.ggt.sensorsdata.SensorsBaseEvent

/**
 * Analytics events of the quote pages. Each event goes to SensorsBaseEvent with its properties.
 */
object QuoteTracker {

    /**
     * True while the detail page changes stock by a swipe; false while it changes by a button.
     * Sent with the next stock change.
     */
    @Volatile
    private var swipeSwitch = false

    @JvmStatic
    fun setSwipeSwitch(swipe: Boolean) {
        swipeSwitch = swipe
    }

    @JvmStatic
    fun trackChangeStock(source: String) {
        SensorsBaseEvent.onEvent("switch_stock", "source", source, "type", if (swipeSwitch) "slide" else "click")
    }

    @JvmStatic
    fun trackEvent(event: String) {
        SensorsBaseEvent.onEvent(event)
    }

    @JvmStatic
    fun trackTodayFavorable() {
        SensorsBaseEvent.onEvent("click_today_favorable")
    }

    @JvmStatic
    fun trackCloseTodayFavorable() {
        SensorsBaseEvent.onEvent("close_today_favorable")
    }

    @JvmStatic
    fun trackDisplayTodayFavorablePopup() {
        SensorsBaseEvent.onEvent("show_today_favorable_popup")
    }

    @JvmStatic
    fun trackCloseTodayFavorablePopup() {
        SensorsBaseEvent.onEvent("close_today_favorable_popup")
    }

    @JvmStatic
    fun trackEnterSpecificPlatetab(plateType: String?, plateName: String?, plateCode: String?, source: String) {
        SensorsBaseEvent.onEvent(
            "enter_specific_platetab",
            "source", source,
            "type", plateType.orEmpty(),
            "title", plateName.orEmpty(),
            "code", plateCode.orEmpty()
        )
    }

    /**
     * loginStatus: "1" not logged in, "2" logged in without the index's permission, "3" with it.
     */
    @JvmStatic
    fun trackIndexClick(indexType: String?, stock: Stock?, klineType: String?, loginStatus: String?) {
        SensorsBaseEvent.onEvent(
            "click_stock_index",
            "title", indexType.orEmpty(),
            "code", stock?.marketCode.orEmpty(),
            "name", stock?.name.orEmpty(),
            "kline_type", klineType.orEmpty(),
            "status", loginStatus.orEmpty()
        )
    }

    @JvmStatic
    fun trackIndexExposure(indexType: String?) {
        SensorsBaseEvent.onEvent("show_stock_index", "title", indexType.orEmpty())
    }

    @JvmStatic
    fun trackLeadingStockTab(position: Int, data: SectorComponentStocks?) {
        SensorsBaseEvent.onEvent(
            "click_leading_stock_tab",
            "position", position.toString(),
            "name", data?.name.orEmpty(),
            "code", data?.market.orEmpty() + data?.symbol.orEmpty()
        )
    }

    @JvmStatic
    fun trackNormeToQa(name: String?, code: String?) {
        SensorsBaseEvent.onEvent("enter_stock_qa", "name", name.orEmpty(), "code", code.orEmpty())
    }

    @JvmStatic
    fun trackOperationMode(mode: String, operation: String) {
        SensorsBaseEvent.onEvent("click_trade_operation", "type", mode, "title", operation)
    }

    @JvmStatic
    fun trackSwitchTransactionType(isRealTrade: Boolean) {
        SensorsBaseEvent.onEvent("switch_transaction_type", "type", if (isRealTrade) "real_transaction" else "simulated_transaction")
    }

    @JvmStatic
    fun trackPlateTab(tab: String) {
        SensorsBaseEvent.onEvent("click_plate_tab", "title", tab)
    }

    @JvmStatic
    fun trackScgkTab(tab: String) {
        SensorsBaseEvent.onEvent("click_scgk_tab", "title", tab)
    }
}
