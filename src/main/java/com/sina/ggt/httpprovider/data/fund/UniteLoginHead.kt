/*
 * Header of a unite-login reply; every field, including returnCode and funcCode, is a nullable
 * string that starts empty, so a fresh instance holds no nulls.
 */
package com.sina.ggt.httpprovider.data.fund

data class UniteLoginHead(
    var applyDate: String? = "",
    var applyId: String? = "",
    var attachment: String? = "",
    var corpId: String? = "",
    var description: String? = "",
    var funcCode: String? = "",
    var returnCode: String? = "",
    var version: String? = ""
)
