/*
 * Draws one row of steps from a list of TimeRecord entries and a usage time in minutes. The
 * setters store their values and ask for a redraw, and also for a new layout where the content or
 * text size can change the height. onMeasure takes the height from two label lines, two gaps and
 * the icon, and takes the width from the parent. onDraw gives each step an equal slot across the
 * usable width, draws the connecting lines first, then draws each step's icon and labels centred
 * in its slot.
 */
package com.soltetec.newstar.module.integral.support.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.sina.ggt.httpprovider.data.integral.TimeRecord

/**
 * The usage-time steps of the points centre in one row: for each step an icon (completed or not),
 * its reward above ("+N") and its minutes below ("N分钟"), joined by lines. The line up to the
 * current usage time is drawn in the completed colour. The setters return the view so they chain.
 */
class HorizontalStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A private copy of the list passed to setSteps, so later changes to the caller's list do not
     * change what is drawn; null leaves it empty and nothing is drawn.
     */
    private val steps = mutableListOf<TimeRecord>()
    private var currentTime = 0
    private var completedLineColor = Color.parseColor("#FF6A00")
    private var unCompletedLineColor = Color.parseColor("#E5E5E5")
    private var completedTextColor = Color.parseColor("#333333")
    private var unCompletedTextColor = Color.parseColor("#999999")
    private var completedIcon: Drawable? = null
    private var unCompletedIcon: Drawable? = null
    private var defaultIcon: Drawable? = null
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Icon side, line thickness and label gap, converted from dp once at construction.
     */
    private val iconSize = dp(16f)
    private val lineWidth = dp(2f)
    private val textGap = dp(4f)

    init {
        textPaint.textSize = sp(12f)
        linePaint.strokeWidth = lineWidth
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    /** The steps in order and the minutes used so far. */
    fun setSteps(list: List<TimeRecord>?, current: Int): HorizontalStepView {
        steps.clear()
        list?.let { steps.addAll(it) }
        currentTime = current
        requestLayout()
        invalidate()
        return this
    }

    /** Label size in sp. */
    fun setTextSize(size: Int): HorizontalStepView {
        // Needs requestLayout because the measured height depends on the text height.
        textPaint.textSize = sp(size.toFloat())
        requestLayout()
        invalidate()
        return this
    }

    fun setCompletedLineColor(color: Int): HorizontalStepView = apply { completedLineColor = color; invalidate() }

    fun setUnCompletedLineColor(color: Int): HorizontalStepView = apply { unCompletedLineColor = color; invalidate() }

    fun setCompletedTextColor(color: Int): HorizontalStepView = apply { completedTextColor = color; invalidate() }

    fun setUnCompletedTextColor(color: Int): HorizontalStepView = apply { unCompletedTextColor = color; invalidate() }

    fun setCompletedIcon(icon: Drawable?): HorizontalStepView = apply { completedIcon = icon; invalidate() }

    fun setUnCompletedIcon(icon: Drawable?): HorizontalStepView = apply { unCompletedIcon = icon; invalidate() }

    /** The icon drawn when the step's own icon is not set. */
    fun setDefaultIcon(icon: Drawable?): HorizontalStepView = apply { defaultIcon = icon; invalidate() }

    private fun textHeight(): Float = textPaint.fontMetrics.let { it.descent - it.ascent }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is label, gap, icon, gap, label plus padding; resolveSize lets an exact or
        // smaller parent limit win.
        val height = (textHeight() * 2 + textGap * 2 + iconSize).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (steps.isEmpty()) return
        val left = paddingLeft.toFloat()
        val usable = (width - paddingLeft - paddingRight).toFloat()
        // Each step is centred in an equal slot: with 300px usable and 3 steps the slot is 100 and
        // the centres are at 50, 150 and 250.
        val slot = usable / steps.size
        val fm = textPaint.fontMetrics
        // fontMetrics.ascent is negative, so subtracting it puts the top of the upper label at
        // paddingTop.
        val topTextBaseline = paddingTop - fm.ascent
        val iconTop = paddingTop + textHeight() + textGap
        val iconCenterY = iconTop + iconSize / 2
        val bottomTextBaseline = iconTop + iconSize + textGap - fm.ascent

        // lines between neighbouring steps, completed up to the last step the time has reached
        for (i in 0 until steps.size - 1) {
            val startX = left + slot * i + slot / 2 + iconSize / 2
            val endX = left + slot * (i + 1) + slot / 2 - iconSize / 2
            // A line is completed once the time reaches the step it leads to: with times 10, 20,
            // 30 and current 20, the first line is completed and the second is not.
            linePaint.color = if (currentTime >= steps[i + 1].time) completedLineColor else unCompletedLineColor
            canvas.drawLine(startX, iconCenterY, endX, iconCenterY, linePaint)
        }
        steps.forEachIndexed { i, step ->
            val centerX = left + slot * i + slot / 2
            val reached = currentTime >= step.time
            // The icon follows the step's isCompleted flag, not the time; defaultIcon replaces a
            // null choice, and if that is null too no icon is drawn.
            val icon = (if (step.isCompleted) completedIcon else unCompletedIcon) ?: defaultIcon
            icon?.let {
                it.setBounds(
                    (centerX - iconSize / 2).toInt(), iconTop.toInt(),
                    (centerX + iconSize / 2).toInt(), (iconTop + iconSize).toInt()
                )
                it.draw(canvas)
            }
            // A step's labels use the completed colour if it is flagged completed or its time has
            // been reached.
            textPaint.color = if (step.isCompleted || reached) completedTextColor else unCompletedTextColor
            canvas.drawText("+${step.integral}", centerX, topTextBaseline, textPaint)
            canvas.drawText("${step.time}分钟", centerX, bottomTextBaseline, textPaint)
        }
    }
}
