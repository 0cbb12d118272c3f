/*
 * Sends click events to analytics through SensorsBaseEvent, each with one source property; callers
 * supply the source for batch-add and news-tab events.
 */
package app.optional

import com.sina.ggt.sensorsdata.SensorsBaseEvent

object OptionalTracker {

    @JvmStatic
    fun trackBatchAddStock(source: String) {
        SensorsBaseEvent.onEvent("click_add_stock_batch", "source", source)
    }

    @JvmStatic
    fun trackNewsTabClick(source: String) {
        SensorsBaseEvent.onEvent("click_news_tab", "source", source)
    }

    /**
     * The three long-press events always report the source selectpage.
     */
    @JvmStatic
    fun trackDeleteLongPress() {
        SensorsBaseEvent.onEvent("longpress_click_delete", "source", "selectpage")
    }

    @JvmStatic
    fun trackEditLongPress() {
        SensorsBaseEvent.onEvent("longpress_click_edit", "source", "selectpage")
    }

    @JvmStatic
    fun trackTopLongPress() {
        SensorsBaseEvent.onEvent("longpress_click_top", "source", "selectpage")
    }
}
