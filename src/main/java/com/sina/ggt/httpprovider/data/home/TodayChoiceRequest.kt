/*
 * Holds a single optional channel string, which stays null unless the caller sets it.
 */
package com.sina.ggt.httpprovider.data.home

data class TodayChoiceRequest(
    var channel: String? = null
)
