/*
 * Pairs a period number with a room number, both nullable and defaulting to empty.
 */
package com.sina.ggt.httpprovider.data

data class AskAndAnswerRequest(

        var periodNo: String? = "",
        var roomNo: String? = ""
)
