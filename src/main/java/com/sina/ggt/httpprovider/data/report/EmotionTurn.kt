/*
 * Holds a dated score record for a named code, all fields strings.
 */
package com.sina.ggt.httpprovider.data.report

data class EmotionTurn(
        var date: String = "",
        var name: String = "",
        var code: String = "",
        var score: String = "",
        var score30: String = ""
)
