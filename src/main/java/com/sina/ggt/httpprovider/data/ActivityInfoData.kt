/*
 * Holds a coded response with a message, an item list and a total count.
 */
package com.sina.ggt.httpprovider.data

data class ActivityInfoData(val code: Int, val data: List<ItemData>, val message: String, val totalCount: Int)
