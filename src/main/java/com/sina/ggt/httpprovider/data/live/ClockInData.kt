/*
 * Holds a check-in result's rank, points and fan score, and builds display text from them. msg and
 * rankText read the fields each time they are accessed, so a setter call changes their later
 * output.
 */
package com.sina.ggt.httpprovider.data.live

import android.text.Html
import android.text.Spanned

/**
 * @描述 打卡回执数据
 */
class ClockInData(rank: Int? = 0, integral: Int? = 0, fanScore: Int? = 0) {
    private var rank: Int? = rank
    private var integral: Int? = integral
    private var fanScore: Int? = fanScore

    fun getRank(): Int? {
        return rank
    }

    fun setRank(rank: Int?) {
        this.rank = rank
    }

    fun getIntegral(): Int? {
        return integral
    }

    fun setIntegral(integral: Int?) {
        this.integral = integral
    }

    fun getFanScore(): Int? {
        return fanScore
    }

    fun setFanScore(fanScore: Int?) {
        this.fanScore = fanScore
    }

    // 无用户积分情况下，只返回粉丝值            粉丝值+33  积分+100
    val msg: String
        get() = if (integral == null) {
            "粉丝值+" + getNumOrEmpty(fanScore)
        } else {
            "粉丝值+" + getNumOrEmpty(fanScore) + "  积分+" + getNumOrEmpty(integral)
        }

    // 如果当前值为空则返回了“--”
    fun getNumOrEmpty(integer: Int?): String {
        // This default is kept when the value is null, so a missing number prints as "--" rather
        // than "null".
        var s = "--"
        if (integer != null) {
            s = integer.toString()
        }
        return s
    }

    // 根据当前排名返回对应字符串       第3位打卡用户
    val rankText: Spanned
        get() {
            // The number gets its own font colour, so rank 3 builds 第, then 3, then 位打卡用户.
            val rankStr: String = StringBuilder().append("<font color='#000000' >").append("第").append("</font>")
                    .append("<font color='#007AFF' >").append(getNumOrEmpty(rank)).append("</font>")
                    .append("<font color='#000000' >").append("位打卡用户").append("</font>").toString()
            // Html.fromHtml turns the font tags into coloured spans for display.
            return Html.fromHtml(rankStr)
        }
}
