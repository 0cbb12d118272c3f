/*
 * Immutable holder for a filter flag, an optional name list and a strict flag.
 */
package app.options

class FilterOptions(val enabled: Boolean = false, val names: List<String>? = null,
                    val strict: Boolean = false)
