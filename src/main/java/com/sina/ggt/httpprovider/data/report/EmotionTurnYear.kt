/*
 * Holds a dated score record by type, every field a string.
 */
package com.sina.ggt.httpprovider.data.report

data class EmotionTurnYear(
        var date: String = "",
        var type: String = "",
        var score: String = "",
        var score30: String = ""
)
