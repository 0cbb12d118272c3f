/*
 * Wraps a list of QuoteSector entries returned as one result.
 */
package com.sina.ggt.httpprovider.data

data class QuoteSectorResult(
    val list: List<QuoteSector>
)
