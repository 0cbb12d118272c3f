package com.soltetec.newstar.module.quote.dragon.home.widget.wheel.data

/**
 * A date entry of the dragon-tiger "on list" picker; DragonOnListItemView reads the stock symbol it
 * carries.
 */
class OnDate {
    var symbol: String? = null
}
