/*
 * Collects each stock's symbol from the app service into a new list, keeping their order.
 */
package stare.ui

import app.router.AppServiceRouter

fun getSymbols(): ArrayList<String> {
    return ArrayList<String>().apply {
        AppServiceRouter.getAppService().getStocksByMarket().forEach {
            add(it.symbol)
        }
    }
}
