/*
 * Removes every occurrence of each noiseSuffixes entry, not only a trailing one, in list order.
 * Null or empty input gives an empty string.
 */
package app.util

object StockNameCleaner {
    @JvmField
    val noiseSuffixes = listOf(
        "远峰明策入",
        "远峰--",
        "远峰明策入--",
        "远峰汇--",
        "远峰-",
        "远峰明策入-",
        "远峰汇-",
        "远峰——",
        "远峰明策入——",
        "远峰汇——",
        "远峰明策",
        "远峰汇",
        "远峰",
        "明策"
    )

    @JvmStatic
    @Synchronized
    fun removeSuffix(data: String?, replace: String): String {
        if (data.isNullOrEmpty()) return ""
        var result: String = data
        if (result.contains(replace)) {
            result = result.replace(replace, "")
        }
        return result
    }

    @JvmStatic
    @Synchronized
    fun removeAllSuffixes(data: String?): String {
        if (data.isNullOrEmpty()) return ""
        var result: String = data
        // Each removal works on the result of the previous one, so list order decides what is
        // left. Once an entry is removed, later entries that contain it no longer match.
        for (suffix in noiseSuffixes) {
            result = removeSuffix(result, suffix)
        }
        return result
    }
}
