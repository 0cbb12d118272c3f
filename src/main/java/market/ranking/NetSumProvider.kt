/*
 * Acts as a no-argument function that always returns the string "netSum".
 */
package market.ranking

object NetSumProvider : () -> String {

    override fun invoke(): String = "netSum"
}
