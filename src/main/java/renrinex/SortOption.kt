/*
 * Holds one sort choice: label, type, order, level, and a mutable sortType defaulting to
 * "default".
 */
package renrinex

class SortOption(val labelName: String, val type: Int, val order: Int, val level: Int, var sortType: String = "default") {}
