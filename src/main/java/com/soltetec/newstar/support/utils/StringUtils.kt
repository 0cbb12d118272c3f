package com.soltetec.newstar.support.utils

/**
 * Text checks for display.
 */
object StringUtils {

    /**
     * The text itself, or "--" when it is null or blank.
     */
    @JvmStatic
    fun checkStr(text: String?): String {
        return if (text.isNullOrBlank()) "--" else text
    }
}
