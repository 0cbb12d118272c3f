package app.navigation

import android.content.Context
import com.soltetec.newstar.provider.navigations.NavigationPage

/**
 * Quote screens that other modules (the stock game) open in the host app, through the app's own
 * navigation pages.
 */
object QuoteEvent {

    /** Opens the quote tab; source is recorded as where the user came from. */
    @JvmStatic
    fun openStock(context: Context, source: String) {
        NavigationHelper.startNavigation(context, NavigationPage.QUOTE_LIST, null, source)
    }

    /** Opens the quote list with the requested tab and sub tab passed along as page extras. */
    @JvmStatic
    fun openLimitPrice(context: Context, source: String, tab: String, subTab: String) {
        val extras = hashMapOf("tab" to tab, "subTab" to subTab)
        NavigationHelper.startNavigation(context, NavigationPage.QUOTE_LIST, extras, source)
    }
}
