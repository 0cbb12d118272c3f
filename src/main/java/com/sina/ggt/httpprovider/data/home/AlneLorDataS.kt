/*
 * Groups a nullable list of icon items under one position type string.
 */
package com.sina.ggt.httpprovider.data.home

data class AlneLorDataS(
    var iconList: List<AlneLorDataItem>? = listOf(),
    var positionType: String? = ""
)
