/*
 * Holds a plate's name, code, stock count and net sum; every field defaults to null.
 */
package com.sina.ggt.httpprovider.data.quote

data class DishCompositeItem(val plateName: String? = null, val plateCode: String? = null, val stockNum: Int? = null, val netSum: Double? = null)
