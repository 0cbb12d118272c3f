package com.sina.ggt.httpprovider.data.select.onekey

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The plates a user collected on the swipe selector on one day (date as yyyyMMdd).
 */
data class TinderSelectorEntity(
        var date: String? = null,
        var list: MutableList<TinderSelectorPlate>? = mutableListOf()
) {
    companion object {
        /**
         * A new, empty entity dated today.
         */
        @JvmStatic
        fun create(): TinderSelectorEntity =
                TinderSelectorEntity(SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date()), mutableListOf())
    }
}
