/*
 * Acts as a no-argument function that always returns the string "down".
 */
package market.ranking

object DownProvider : () -> String {

    override fun invoke(): String = "down"
}
