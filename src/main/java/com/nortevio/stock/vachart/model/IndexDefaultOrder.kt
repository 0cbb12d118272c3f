/*
 * Index name, course number and top count; topNum defaults to zero.
 */
package com.nortevio.stock.vachart.model

data class IndexDefaultOrder(var indexName: String? = null, val courseNo: String? = null, var topNum: Int? = 0)
