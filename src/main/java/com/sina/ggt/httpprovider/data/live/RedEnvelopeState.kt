/*
 * Holds nullable end time, price, sequence number and status, each with a default, and normalizes
 * status.
 */
package com.sina.ggt.httpprovider.data.live

data class RedEnvelopeState(
        val endTime: Long? = 0,
        val price: Double? = 0.0,
        val seqNo: String? = "",
        val status: Int? = -1
){
    fun getStatusValue():Int{
        // Null or any value outside 0 to 2, such as 5, becomes -1.
        return when(status){
            null -> -1
            -1 -> -1
            0 -> 0
            1 -> 1
            2 -> 2
            else -> -1
        }
    }
}
