/*
 * Plain, non-data class for one special-issue item, with every field nullable and null by default.
 */
package com.sina.ggt.httpprovider.data.headline

class SpecialNewData(val code: String? = null,
                     val name: String? = null,
                     val subtitle: String? = null,
                     val subTitle: String? = null,
                     val sortTimestamp: Long? = null,
                     val showTime: Long? = null,
                     val imageUrl: String? = null)
