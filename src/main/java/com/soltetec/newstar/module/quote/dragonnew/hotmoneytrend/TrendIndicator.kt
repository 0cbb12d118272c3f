/*
 * Lists four indicator options, each with display text exposed through label.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.graphics.Color

/**
 * 指标选项，label 为显示文字。
 */
enum class TrendIndicator(id: Int, val label: String, color: Int) {
    VOLUME(0, "额度", Color.parseColor("#FFFE2F32")),

    INDEX(1, "指标", Color.parseColor("#FFFE9100")),

    POP(2, "持仓占比", Color.parseColor("#FF345F")),

    CLOSE(3, "收盘价", Color.parseColor("#666666")),
}
