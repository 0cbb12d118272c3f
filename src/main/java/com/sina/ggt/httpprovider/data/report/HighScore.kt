/*
 * Holds a dated score for a named code and company, all as strings.
 */
package com.sina.ggt.httpprovider.data.report

data class HighScore(
        var score: String = "",
        var name: String = "",
        var code: String = "",
        var date: String = "",
        var company: String = ""
)
