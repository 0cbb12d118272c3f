/*
 * One timestamped DDX value with its five-day average, each formatted to three decimals for
 * display, or shown as "--" when null.
 */
package com.nortevio.stock.vachart.model

import java.text.DecimalFormat

data class DDXGrp(
    val feedTimestamp: Long? = null,
    val ddx: Double? = null,
    val ma5Ddx: Double? = null
) {
    fun getDDXString():String{
        return if (ddx==null){
            "--"
        }else{
            DecimalFormat("0.000").format(ddx)
        }
    }

    fun getMA5String():String{
        return "5日平均:"+if (ma5Ddx==null){
            "--"
        }else{
            DecimalFormat("0.000").format(ma5Ddx)
        }
    }
}
