/*
 * Holds one Jjjz record in mutable nullable fields. The strings default to empty and jzrqToLong
 * defaults to 0L.
 */
package com.sina.ggt.httpprovider.data.fund

data class Jjjz(
    var hbdr: String? = "",
    var jjdm: String? = "",
    var jjjz: String? = "",
    var jzrq: String? = "",
    var jzrqToLong: Long? = 0L,
    var ljjz: String? = "",
    var md5: String? = "",
    var ryjj: String? = "",
    var wzfl: String? = ""
)
