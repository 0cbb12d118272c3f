package com.sina.ggt.httpprovider.data.privacy

/**
 * 隐私协议版本信息模型
 */
data class PrivacyVersionInfo(
        var id: Int? = 0, //id
        var status: Int? = 0, //status
        var appId: String? = "", //应用id
        var createTime: Long? = 0, //创建时间
        var createUser: String? = "", //创建用户
        var noticeText: String? = "", //提示文案
        var protocolCode: String? = "", //协议code
        var protocolContent: String? = "", //协议内容
        var protocolName: String? = "", //协议名称
        var protocolVersion: String? = "", //协议版本
        var updateContent: String? = "", //升级内容
        var updateTime: Long? = 0 //升级时间
)
