/*
 * Carries one nullable code string that defaults to empty.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class ColumnBean(

        var code : String? = ""
)
