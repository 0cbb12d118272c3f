/*
 * Unite-login request fields; extendedData starts as a new ExtendedData rather than null, and the
 * string fields start empty.
 */
package com.sina.ggt.httpprovider.data.fund

data class UniteLoginRequest(
    var attachment: String? = "",
    var custIp: String? = "",
    var pathCode: String? = "",
    var redirectUrl: String? = "",
    var extendedData: ExtendedData? = ExtendedData()
)
