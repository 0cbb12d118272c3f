package com.soltetec.newstar.module.select.quantstock.patternselect.detail

import android.view.View
import android.view.ViewGroup

/**
 * Layout helpers of the pattern detail page: the recent-select list and its sticky period header
 * sit below the detail and one-year headers, whose laid-out heights give the offset.
 */

// 头部视图的累计高度（未测量或为空的视图按 0 计）
fun measureTopMargin(vararg views: View?): Int = views.sumOf { it?.height ?: 0 }

// 单个视图的高度（为空按 0 计）
fun measureHeight(view: View?): Int = view?.height ?: 0

// 周期表头放在头部下方，列表再让出表头的高度
fun applyPeriodLayout(list: View?, periodHeader: View?, topMargin: Int, periodHeaderHeight: Int) {
    periodHeader?.setTopMargin(topMargin)
    list?.setTopMargin(topMargin + periodHeaderHeight)
}

private fun View.setTopMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (params.topMargin != margin) {
        params.topMargin = margin
        layoutParams = params
    }
}
