package com.soltetec.newstar.module.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * The footer of a home function card: the data's update time on the left and a "close" action on
 * the right. Closing asks for confirmation, then hides the card and tells the caller.
 */
class FunctionCardDismissLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val updateTimeView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        setTextColor(Color.parseColor("#999999"))
    }

    private val closeView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        setTextColor(Color.parseColor("#999999"))
        text = "关闭"
        visibility = View.GONE
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(updateTimeView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows "更新时间 <time>"; an empty time clears the label. */
    /** Hides the update-time label (the close action stays). */
    fun hideUpdateLabel() {
        updateTimeView.visibility = View.GONE
    }

    fun setUpdateTime(time: String?) {
        updateTimeView.text = if (time.isNullOrEmpty()) "" else "更新时间 $time"
    }

    /**
     * Offers to close the card named label: after the user confirms, cardView is hidden and
     * onFunCloseEvent runs.
     */
    fun showFunCard(activity: FragmentActivity, cardView: View, label: String, onFunCloseEvent: () -> Unit) {
        closeView.visibility = View.VISIBLE
        closeView.setOnClickListener {
            if (activity.isFinishing) return@setOnClickListener
            AlertDialog.Builder(activity)
                .setMessage("确定关闭「$label」吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("关闭") { _, _ ->
                    cardView.visibility = View.GONE
                    onFunCloseEvent()
                }
                .show()
        }
    }
}
