/*
 * Holds an optional, mutable list of news items.
 */
package com.sina.ggt.httpprovider.data

data class YTNewsList(
        val data: MutableList<MainNewsInfoYT>? = null
)
