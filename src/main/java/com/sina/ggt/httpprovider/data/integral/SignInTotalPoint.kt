/*
 * Pairs a username with a nullable Long total of accumulated sign-in points.
 */
package com.sina.ggt.httpprovider.data.integral

data class SignInTotalPoint(
    /**
     * 用户名
     */
    var username: String? = "", /**
     * 签到总积分
     */
    var accumulatedPoints: Long? = 0
)
