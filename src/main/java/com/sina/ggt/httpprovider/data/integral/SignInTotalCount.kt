package com.sina.ggt.httpprovider.data.integral

/**
 * 签到总次数
 */
data class SignInTotalCount(
    /**
     * 用户名
     */
    var username: String? = "", /**
     * 签到总次数
     */
    var signCount: Int? = 0, /**
     * 今天是否签到
     */
    var signStatus: Boolean? = false, /**
     * 推送状态
     */
    var pushStatus: Int? = 0, /**
     * 是否免签到
     */
    var isNotice: Int? = 0, /**
     * 是否交易日，true - 交易日，false - 非交易日
     */
    var tradeDayStatus: Boolean? = false
)
