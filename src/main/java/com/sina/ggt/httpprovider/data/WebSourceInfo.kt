/*
 * Pairs a list of Data entries with a time string, compared by value.
 */
package com.sina.ggt.httpprovider.data

data class WebSourceInfo(
    val list: List<Data>,
    val time: String
)
