/*
 * Null-tolerant String helpers: a missing string gets a placeholder, and numeric text parses with
 * 0.0 as the fallback.
 */
package app.util2

/** 保留 String?的默认占位 */
fun String?.stringOrDefault(default: String = "- -"): String {
    return this ?: default
}

/** 解析为 Double，为空、"null" 或无法解析时默认为 0 */
fun String?.parseDoubleOrZero(): Double {
    // "12.5" parses to 12.5, while "12a" falls through to the elvis and gives 0.0.
    return if (this == "null" || this.isNullOrEmpty()) {
        0.0
    } else {
        this.toDoubleOrNull() ?: 0.0
    }
}
