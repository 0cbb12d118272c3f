/*
 * Carries one feedback submission: a numeric type, user names, text, an extra string and terminal
 * details, with every field defaulting to empty or zero.
 */
package com.sina.ggt.httpprovider.data

data class FeedBackInfoRequest(
        var fdType: Int? = 0,//反馈类型
        var nickname: String? = "",
        var username: String? = "",
        var content: String? = "",
        var ext: String? = "",
        var os: String? = "",  //智能终端系统版本
        var device: String? = "",  //智能终端机型
        var network: String? = "",  //接入网络类型
        var telecom: String? = "",  //电信接入商
        var resolutionRatio: String? = ""  //屏幕分辨率
)
