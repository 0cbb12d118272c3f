/*
 * Read-only holder of a code, category, name, introduction and two counts, each nullable and
 * defaulting to null.
 */
package com.sina.ggt.httpprovider.data.quote

class HotMoneyIntroduceData(
    val code: String? = null,
    val category: String? = null,
    val name: String? = null,
    val countSales: Int? = null,
    val introduction: String? = null,
    val countNumber: Int? = null
)
