/*
 * Carries an ETF plate's name, category, code and maxUp list, each defaulting to an empty value.
 */
package com.sina.ggt.httpprovider.data

data class ETFPlate(val name: String = "",
                    val category: String = "",
                    val code: String = "",
                    val maxUp: ETFMaxUpList = ETFMaxUpList())
