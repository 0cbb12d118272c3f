/*
 * Mutable pair of report start and end times, both defaulting to zero.
 */
package com.sina.ggt.httpprovider.data.headline

data class AttributeX(
        var reportBeginTime: Long? = 0,
        var reportEndTime: Long? = 0
)
