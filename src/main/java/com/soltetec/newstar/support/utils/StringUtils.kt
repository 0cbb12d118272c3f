package com.soltetec.newstar.support.utils

/**
 * Text checks for display.
 */
object StringUtils {

    /**
     * The text itself, or "--" when it is null or blank.
     */
    @JvmStatic
    fun checkStr(str: String?): String {
        return if (str.isNullOrBlank()) "--" else str
    }
}
