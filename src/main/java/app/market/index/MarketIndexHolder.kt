/*
 * Wraps one MarketIndex and builds a new SimpleQuote from it on each call.
 */
package app.market.index

import quotes.SimpleQuote

class MarketIndexHolder(val marketIndex: MarketIndex) {

    fun toQuoteModel(): SimpleQuote {
        return SimpleQuote(marketIndex)
    }


}
