/*
 * Lists three fund-flow series, each with the code used as its chart data-set label and its line
 * colour.
 */
package com.soltetec.newstar.module.quote.dragon.home.widget

import android.graphics.Color

enum class FundFlowType(val code: String, label: String, val color: Int) {
    BXZJ("bxzj", "北向资金", Color.parseColor("#FF447EFF")),
    HGT("hgt", "沪股通", Color.parseColor("#FFFFCC0D")),
    SGT("sgt", "深股通", Color.parseColor("#FFFE9100"));
}
