/*
 * Small view helpers for a comment screen. They pick a random suggested comment and set the
 * visibility and text colors of a latest/hot sort tab pair. Colors are resolved from resources
 * through ColorUtils on every call, and nothing is kept between calls.
 */
package app.util

import android.view.View
import android.widget.TextView
import app.ext.ColorUtils
import app.ext.setGone
import app.ext.setVisible
import com.soltetec.newstar.base.R
import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment

// region 【辅助方法】

/**
 * 从给定评论列表随机挑选一条
 * @param list 随机评论列表
 * @param inputStr 已输入的评论内容，如果为空，则不判等
 * @return 随机到的评论
 */
fun pickRandomComment(list: List<KeyRandomComment>?, inputStr: String): String {
    val fallback = "一根大阳线，千军万马来相见!"
    if (list.isNullOrEmpty()) return fallback
    // When there is input, entries equal to the typed text are dropped so the pick differs from
    // it: list a, b with input a always yields b. If every entry matches, or the chosen content is
    // null, the fixed fallback text is returned.
    return if (inputStr.isEmpty()) {
        list.random().content ?: fallback
    } else {
        val mList = list.filter { inputStr != it.content }.toList()
        if (mList.isEmpty()) fallback else mList.random().content ?: fallback
    }
}

fun show(view: View) = view.setVisible()

fun hide(view: View) = view.setGone()

fun setTextColorRes(textView: TextView, res: Int) {
    textView.setTextColor(ColorUtils.getColor(textView.context, res))
}

fun setSortTabColors(sortLatest: TextView, sortHot: TextView, isLatest: Boolean) {
    val activeColor = ColorUtils.getColor(sortLatest.context,R.color.common_brand_blue)
    val inactiveColor = ColorUtils.getColor(sortLatest.context,R.color.common_text_light_black)
    when (isLatest) {
        true -> {
            sortLatest.setTextColor(activeColor)
            sortHot.setTextColor(inactiveColor)
        }

        false -> {
            sortLatest.setTextColor(inactiveColor)
            sortHot.setTextColor(activeColor)
        }
    }
}

fun setSortEnabled(sortLatest: TextView, sortHot: TextView, commentCount: Long) {
    // Only clickability is restored here. The grey set by the else branch stays until
    // setSortTabColors runs again.
    if (commentCount > 0) {
        sortHot.isClickable = true
        sortLatest.isClickable = true
    } else {
        // 当评论总数<=0时，使两个按钮都不可点击
        val disabledColor = R.color.common_text_light_black
        sortHot.setTextColor(ColorUtils.getColor(sortLatest.context, disabledColor))
        sortLatest.setTextColor(ColorUtils.getColor(sortLatest.context, disabledColor))

        sortHot.isClickable = false
        sortLatest.isClickable = false
    }
}
// endregion
