package event

/**
 * EventBus event: a chart loaded the latest quote of a stock (symbol and market, last price,
 * change ratio against the previous close, and turnover amount); views of the same stock show it.
 */
class RefreshQuoteEvent(
    private val symbol: String?,
    private val market: String?,
    private val price: Float,
    private val changePct: Float,
    private val amount: Float
) {
    fun symbol(): String? = symbol

    fun market(): String? = market

    fun price(): Double = price.toDouble()

    fun changePct(): Double = changePct.toDouble()

    fun amount(): Double = amount.toDouble()
}
