/*
 * Carries the push status, consecutive sign-in days, a trading-day flag and integral, all nullable
 * with defaults.
 */
package com.sina.ggt.httpprovider.data.integral

data class SignInStatus(
    /**
     * 状态
     */
    var pushStatus: Int? = 0, /**
     * 天数
     */
    var continuousSignDays: Int? = 0, /**
     * 是否交易日
     */
    var tradeDayStatus: Boolean? = false, /**
     * integral
     */
    var integral: Int? = 0
)
