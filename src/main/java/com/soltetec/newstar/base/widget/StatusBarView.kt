/*
 * Reserves a strip as tall as the system status bar. The height is read once at construction and
 * forced in onMeasure, while the width follows the parent's measure spec. Construction also
 * applies the color attribute and the status bar mode to the host Activity, so the view must be
 * inflated with an Activity context.
 */
package com.soltetec.newstar.base.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.soltetec.newstar.base.R
import app.util.StatusBarUtils

/**
 *功能描述：状态栏占位，主要用于实现状态栏沉浸
 **/
class StatusBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val statusBarHeight: Int

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height spec is ignored, so the view is always exactly statusBarHeight tall.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)
    }

    fun setStatusColor(@ColorInt color: Int) {
        StatusBarUtils.setStatusBarColor(context as Activity, color)
    }

    init {
        statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusBarView)
        val color = typedArray.getColor(R.styleable.StatusBarView_color, 0)
        val activity: Activity = context as Activity
        StatusBarUtils.initStatusBarColor(activity, color)
        StatusBarUtils.setStatusBarMode(true, true, activity)
        typedArray.recycle()
    }
}
