/*
 * Sends analytics events through SensorsBaseEvent.onEvent, one call per method. Each call names an
 * event, then passes property keys and values in alternating order. No call changes any state
 * here, so the methods can be called in any order. Page-source properties use the key from
 * DtRankingActivity.pageSourceKey.
 */
package hp

import com.soltetec.newstar.module.quote.dragon.home.DtRankingActivity
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.util2.stringOrDefault

object WinnerSensorsTracker {
    /**
     * Shared by trackWinnersButtonClick and trackWinnersTabClick, which differ in their page_title
     * value.
     */
    private const val BUTTON_EVENT = "click_winners_list_button"

    private val SOURCE_STOCK_WINNERS_LIST = "stock_winners_list"
    private val SOURCE_WINNERS_LIST = "winners_list"
    private val SOURCE_DEPARTMENT_WINNERS = "enter_department_winners"
    private val SOURCE_HOT_MONEY_DETAILS = "enter_hot_money_details"
    private val SOURCE_WINNER_INTRODUCE = "enter_winner_list_introduce_page"
    private var MODULE_EVENT_NAME = "enter_market_module"
    private var BUTTON_TITLE_KEY = "button_title"
    private var VIEW_MORE_VALUE = "view_more"

    fun trackWinnersButtonClick(buttonTitle: String) {
        SensorsBaseEvent.onEvent(
            BUTTON_EVENT,
            "page_title", SOURCE_STOCK_WINNERS_LIST,
            BUTTON_TITLE_KEY, buttonTitle
        )
    }

    /**
     * The button title is always VIEW_MORE_VALUE, and the tab title goes under "position", not
     * "tab_title".
     */
    fun trackWinnersTabClick(tabTitle: String) {
        SensorsBaseEvent.onEvent(
            BUTTON_EVENT,
            "page_title", SOURCE_WINNERS_LIST,
            BUTTON_TITLE_KEY, VIEW_MORE_VALUE,
            "position", tabTitle

        )
    }

    /**
     * SOURCE_DEPARTMENT_WINNERS is used as the event name here. tabTitle is passed as given,
     * including null.
     */
    fun trackDepartmentWinnersEnter(pageTitle: String, pageSource: String, tabTitle: String?) {
        SensorsBaseEvent.onEvent(
            SOURCE_DEPARTMENT_WINNERS,
            "page_title", pageTitle,
            DtRankingActivity.pageSourceKey(), pageSource,
            "tab_title", tabTitle

        )
    }

    fun trackHotMoneyDetailsEnter(pageSource: String, title: String?, module: String?) {
        SensorsBaseEvent.onEvent(
            SOURCE_HOT_MONEY_DETAILS,
            "page_title", "hot_money_details",
            DtRankingActivity.pageSourceKey(), pageSource,
            "tab_title", title,
        )
    }

    fun trackWinnerIntroduceEnter(pageSource: String) {
        SensorsBaseEvent.onEvent(
            SOURCE_WINNER_INTRODUCE,
            "page_title", "winner_list_introduce_page",
            DtRankingActivity.pageSourceKey(), pageSource


        )
    }

    fun trackModuleEvent(pageTitle: String, pageSource: String, tabTitle: String? = null) {
        val eventName = MODULE_EVENT_NAME
        SensorsBaseEvent.onEvent(
            eventName,
            "page_title", pageTitle,
            DtRankingActivity.pageSourceKey(), pageSource,
            "tab_title", tabTitle
        )
    }


    fun trackWinnerMarketEnter(pageSource: String?, tabTitle: String?, position: String?) {
        SensorsBaseEvent.onEvent(
            "enter_winner_market_page",
            "page_title", "winner_market_page",
            DtRankingActivity.pageSourceKey(), pageSource,
            "tab_title", tabTitle,
            "position", position,
        )
    }

    /**
     * Builds an insertion-ordered map instead of alternating arguments. A null tabTitle goes
     * through stringOrDefault, and position is added only when non-null, so the key is absent
     * rather than null.
     */
    fun trackStockWinnersEnter(pageTitle: String, pageSource: String, tabTitle: String?, position: String?) {
        val properties = linkedMapOf(
            "page_title" to pageTitle,
            DtRankingActivity.pageSourceKey() to pageSource,
            "tab_title" to tabTitle.stringOrDefault()
        )
        if (position != null) {
            properties["position"] = position
        }
        SensorsBaseEvent.onEvent(
            "enter_stock_winners",
            properties
        )
    }

    /**
     * DtRankingFragment calls this for tab switches with page title "main_page". Unlike
     * trackMarketTabSwitch, it takes the event name and page title from the caller.
     */
    fun   trackCustomEvent(event: String, pageTitle: String, tabTitle:String) {
        SensorsBaseEvent.onEvent(
            event,
            "page_title", pageTitle,
            "tab_title", tabTitle
        )
    }

    fun trackMarketTabSwitch(tabTitle: String) {
        SensorsBaseEvent.onEvent(
            "switch_winner_market_page_tab",
            "page_title", "winner_market_page",
            "tab_title", tabTitle
        )
    }
}
