/*
 * Mutable request fields (token, server id, union and open ids, profile) that all default to null.
 */
package com.sina.ggt.httpprovider.data.integral

data class BindWxReq(
    var token: String? = null,
    var serverId: Long? = null,
    var unionId: String? = null,
    var openid: String? = null,
    var nickname: String? = null,
    var headImgUrl: String? = null
)
