/*
 * Three-way comparisons of two SimpleQuote values by percent or price; a NaN difference fails both
 * tests and gives 0.
 */
package quotes

fun comparePercent(o1: SimpleQuote, o2: SimpleQuote): Int {
    return when {
        o1.percent - o2.percent > 0 -> 1
        o1.percent - o2.percent < 0 -> -1
        else -> 0
    }
}

fun comparePrice(o1: SimpleQuote, o2: SimpleQuote): Int {
    return when {
        o1.price - o2.price > 0 -> 1
        o1.price - o2.price < 0 -> -1
        else -> 0
    }
}
