/*
 * Immutable record of one wave entry, with every field kept as a string.
 */
package wave

data class Wave(val time: String, val name: String, val action: String, val change: String)
