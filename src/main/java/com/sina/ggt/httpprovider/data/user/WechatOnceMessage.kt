/*
 * Mutable message record in which every field has an empty, zero or false default.
 */
package com.sina.ggt.httpprovider.data.user

data class WechatOnceMessage(
    var touser: String = "",
    var template_id: String = "", // 模板ID
    var originId: String = "", // 原始ID
    var url: String = "", // 消息链接
    var scene: Int = 0,
    var title: String = "", // 标题
    var data: LinkedHashMap<String, Any> = linkedMapOf(),
    var distinctId: String = "",
    var isLoginId: Boolean = false
)
