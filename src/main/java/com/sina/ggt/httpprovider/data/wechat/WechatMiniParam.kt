/*
 * Mini-program launch parameters, with an optional string map for extras.
 */
package com.sina.ggt.httpprovider.data.wechat

import java.util.HashMap

data class WechatMiniParam(
        var source: String? = "",
        var miniProgramType: String? = "") {
    var adviserWechat: String? = ""
    var params: HashMap<String, String>? = null
    var needPhone: Int = 0
    var bid: String? = ""
    var qrType: String? = ""
    var dialogType: Int = -1
    /**
     * A null miniProgramType yields the Int 13, so type is not a String.
     */
    val type get() = miniProgramType ?: 13

    fun getValueFromParams(key: String): String {
        return params?.get(key) ?: ""
    }

    /**
     * Deletes the key, returning its old value, or empty when absent or unmapped.
     */
    fun removeValueFromParams(key: String): String {
        return params?.remove(key) ?: ""
    }

    /**
     * Converts the Int id to text; a null id stays null.
     */
    constructor(source: String, religioId: Int?) : this(source, religioId?.toString())
}
