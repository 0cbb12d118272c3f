/*
 * Holds an access-token reply; success means errcode still equals -1.
 */
package com.sina.ggt.httpprovider.data.wechat

class AccessTokenResult {
    var access_token: String? = null
    var expires_in: Long? = 0//过期时间
    var errcode: Int? = -1
    var errmsg: String? = null

    fun isSuccess() = errcode?.equals(-1) ?: false
}
