/*
 * Mutable title and content pair, both non-null strings.
 */
package com.nortevio.stock.vachart.model

data class EntrustDetailHeadData (
        var title:String
        ,var content:String

)
