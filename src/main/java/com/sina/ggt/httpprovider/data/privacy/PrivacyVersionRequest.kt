package com.sina.ggt.httpprovider.data.privacy

/**
 * 隐私协议版本请求模型
 */
data class PrivacyVersionRequest(
        var appId: String? = "", //应用id
        var clientType: Int? = 0, //客户端类型
        var protocolCode: String? = "" //协议code
)
