/*
 * Shows the outcome of an exchange as text with an optional leading icon. updateState stores the
 * state and maps it to icon, icon padding and message, and the is* queries let callers branch on
 * the last stored state.
 */
package com.soltetec.newstar.module.integral.support.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.nortevio.silver.R
import app.ext.ColorUtils
import ext.dp2px

class IntegralConvertStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Starts as NORMAL, so isErrorOrNormal returns true before any updateState call.
     */
    private var state: TaskResultType = TaskResultType.NORMAL

    /**
     * Both stock variants count as stock success, though only STOCK_SUCCESS shows a message.
     */
    fun isStockSuccess() = state == TaskResultType.STOCK_SUCCESS || state == TaskResultType.STOCK_SUCCESS_NO_JUMP

    fun isPermissionSuccess() = state == TaskResultType.PERMISSION_SUCCESS

    fun isNormalSuccess() = state == TaskResultType.NORMAL_SUCCESS

    fun isErrorOrNormal() = state == TaskResultType.ERROR || state == TaskResultType.NORMAL

    fun updateState(state: TaskResultType) {
        this.state = state
        // These defaults clear the previous state's look: NORMAL ends with no icon, zero padding
        // and empty text.
        var padding = 0
        var icon: Drawable? = null
        var tip = ""
        when (state) {
            TaskResultType.ERROR -> {
                tip = ""
                padding = 2.dp2px()
                icon = ColorUtils.getDrawable(context, R.drawable.integral_icon_convert_goods_error)
            }
            TaskResultType.STOCK_SUCCESS -> {
                tip = "兑换成功，查看股单"
                padding = 2.dp2px()
                icon = ColorUtils.getDrawable(context, R.drawable.integral_icon_convert_goods_success)
            }
            TaskResultType.STOCK_SUCCESS_NO_JUMP -> {
                padding = 2.dp2px()
                icon = ColorUtils.getDrawable(context, R.drawable.integral_icon_convert_goods_success)
            }
            TaskResultType.PERMISSION_SUCCESS -> {
                tip = "兑换成功，查看权益"
                padding = 2.dp2px()
                icon = ColorUtils.getDrawable(context, R.drawable.integral_icon_convert_goods_success)
            }
            TaskResultType.NORMAL_SUCCESS -> {
                tip = ""
                padding = 2.dp2px()
                icon = ColorUtils.getDrawable(context, R.drawable.integral_icon_convert_goods_success)
            }
            TaskResultType.NORMAL -> {
                tip = ""
            }
        }
        // The icon goes on the left at its intrinsic size; a null icon removes any earlier one.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        compoundDrawablePadding = padding
        text = tip
    }
}
