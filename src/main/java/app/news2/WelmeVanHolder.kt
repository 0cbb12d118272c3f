package app.news2

import com.lorneza.data.Stock

/**
 * Holds a list of Stock in a reassignable stockList property, initialized from the constructor
 * argument.
 */
class WelmeVanHolder(welmeVanList: List<Stock>) {

    var stockList: List<Stock> = welmeVanList

}
