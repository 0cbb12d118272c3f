package com.sina.ggt.httpprovider.data.select.onekey

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The plates a user collected on the swipe selector on one day (date in epoch millis).
 */
data class TinderSelectorEntity(
        var date: Long? = null,
        var list: MutableList<TinderSelectorPlate>? = mutableListOf()
) {
    companion object {
        /**
         * A new, empty entity dated today.
         */
        @JvmStatic
        fun create(): TinderSelectorEntity =
                TinderSelectorEntity(System.currentTimeMillis(), mutableListOf())
    }
}
