/*
 * Mutable record of four nullable string fields, each empty by default.
 */
package com.sina.ggt.httpprovider.data.fund

data class Cpzb (
        var hzld : String? = "",
        var zbmc : String? = "",
        var zbmcbx : String? = "",
        var zbnr : String? = ""
)
