/*
 * Body of a unite-login reply holding authUrl, description and returnCode, each defaulting to an
 * empty string.
 */
package com.sina.ggt.httpprovider.data.fund

data class UniteLoginBody(
    var authUrl: String? = "",
    var description: String? = "",
    var returnCode: String? = ""
)
