/*
 * Immutable holder of one plate's name, code, market, exchange, rate and topName.
 */
package quotes

data class PlateQuote(
        val name: String, val code: String, val market: String, val exchange: String,
        val rate: Double, val topName: String)
