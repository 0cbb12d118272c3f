/*
 * Holds two nullable valuation ratios; dyn() and ttm() return them with null read as 0.0.
 */
package com.sina.ggt.httpprovider

data class PkSySj(
        /**
         * 市净率（动态）
         */
        var dynPbRate: Double? = 0.0,
        /**
         * 市盈率（TTM）
         */
        var ttmPeRate: Double? = 0.0,
){
    fun dyn(): Double{
        return dynPbRate ?: 0.0
    }

    fun ttm(): Double{
        return ttmPeRate ?: 0.0
    }
}
