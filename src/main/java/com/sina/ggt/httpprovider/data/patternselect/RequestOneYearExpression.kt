/*
 * Holds only the shapeCode parameter, empty by default, for a request.
 */
package com.sina.ggt.httpprovider.data.patternselect

data class RequestOneYearExpression(
        val shapeCode: String = ""
)
