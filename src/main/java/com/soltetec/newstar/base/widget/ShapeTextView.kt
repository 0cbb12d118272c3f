/*
 * Draws its own background from XML shape attributes. readAttributes fills the fields once during
 * construction, and updateBackground builds a StateListDrawable from them; it runs on every layout
 * pass and on each setSolidColor call. applyShape styles a GradientDrawable with shape, fill,
 * corners, stroke and an optional gradient: once for the default state and, when a press color is
 * set, once more for the pressed state. The two GradientDrawable instances are kept and reused on
 * every rebuild. onDraw can thicken the text before it is drawn.
 */
package com.soltetec.newstar.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.soltetec.newstar.base.R

/**
 * Shape
 * 代码设置Shape方法
 * 在布局中配置shape
 * <pre>
 * <com.soltetec.newstar.base.widget.ShapeTextView
 * app:shape="string(rectangle,line,ring,oval)"
 * app:stv_solidColor="moccasin"
 * app:stv_cornerRadius="5dp"
 * app:stv_leftTopRadius="5dp"
 * app:stv_rightTopRadius="5dp"
 * app:stv_leftBottomRadius="5dp"
 * app:stv_rightBottomRadius="5dp"
 * app:stv_strokeWidth="2dp"
 * app:stv_strokeColor="red"
 * app:stv_startColor="darkseagreen"
 * app:stv_centerColor="black"
 * app:stv_endColor="grey"/>
 * </pre>
 */
class ShapeTextView(
    context: Context,
    private val attrs: AttributeSet?,
    defStyle: Int
) : AppCompatTextView(context, attrs, defStyle) {
    /****  属性值  */
    private var solidColor: Int? = 0
    /**
     * Zero means no press color. Any other value adds a pressed-state drawable and makes the view
     * clickable.
     */
    private var pressColor: Int? = 0

    /****  圆角弧度  */
    private var cornerRadius: Int? = 0
    private var leftTopRadius: Int? = 0
    private var rightTopRadius: Int? = 0
    private var leftBottomRadius: Int? = 0
    private var rightBottomRadius: Int? = 0

    /****  描边  */
    private var strokeWidth: Int? = 0
    private var strokeColor: Int? = 0

    /****  渐变  */
    private var startColor: Int? = 0
    private var centerColor: Int? = 0
    private var endColor: Int? = 0

    /****  加粗 */
    private var isMediumBold: Boolean = false

    /****  属性类型 */
    private var shape: Int? = 0
    /**
     * Read from the gradient_orientation attribute: 0 to 7 pick a direction in setGradientColors,
     * and any other value falls back to TOP_BOTTOM.
     */
    private var gradientOrientation: Int? = 0

    /**
     * 获取渐变
     * 默认状态
     */
    private var gradientDrawable: GradientDrawable

    /**
     * 点击状态
     */
    private lateinit var pressGradientDrawable: GradientDrawable
    /**
     * readAttributes has to run first, because the pressColor checks below depend on the value it
     * reads.
     */
    init {
        readAttributes()
        gradientDrawable = GradientDrawable()
        if (pressColor != 0) {
            // Created only when pressColor is non-zero; updateBackground touches it only under the
            // same condition.
            pressGradientDrawable = GradientDrawable()
        }
        // When a press color is set, makes the view clickable so it enters the pressed state and
        // the state_pressed background can show.
        if (pressColor != 0) {
            isClickable = true
        }

    }

    /**
     * Inflation constructor; it passes a defStyle of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 设置渐变色(优先)
     * 开始颜色>中间颜色>结束颜色
     *
     * @param drawable gradientDrawable
     */
    private fun setGradientColors(drawable: GradientDrawable) {
        val colors: IntArray
        // A gradient is applied only when both startColor and endColor are non-zero, and
        // centerColor is optional. Because 0 means "unset", a fully transparent color (0) cannot
        // be used as an end color. Once set, the gradient colors replace the solid fill set
        // earlier in applyShape.
        if (startColor != null && startColor != 0) {
            if (endColor != null && endColor != 0) {
                // Example: start and end set with center 0 gives the two-color array [start, end];
                // with all three set it gives [start, center, end].
                colors = if (centerColor != null && centerColor != 0) {
                    intArrayOf(startColor!!,centerColor!!, endColor!!)
                } else {
                    intArrayOf(startColor!!, endColor!!)
                }
                drawable.colors = colors
                // Example: gradientOrientation 6 maps to LEFT_RIGHT, and 9 falls to the else
                // branch, TOP_BOTTOM.
                val orientation: GradientDrawable.Orientation = when (gradientOrientation) {
                    0 -> GradientDrawable.Orientation.TOP_BOTTOM
                    1 -> GradientDrawable.Orientation.TR_BL
                    2 -> GradientDrawable.Orientation.RIGHT_LEFT
                    3 -> GradientDrawable.Orientation.BR_TL
                    4 -> GradientDrawable.Orientation.BOTTOM_TOP
                    5 -> GradientDrawable.Orientation.BL_TR
                    6 -> GradientDrawable.Orientation.LEFT_RIGHT
                    7 -> GradientDrawable.Orientation.TL_BR
                    else -> GradientDrawable.Orientation.TOP_BOTTOM
                }
                drawable.orientation = orientation
            }
        }
    }

    /**
     * 读取属性值
     */
    private fun readAttributes() {
        // With null attrs, every getter below returns its default of 0 or false.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView)
        shape = array.getInteger(R.styleable.ShapeTextView_shape, 0)
        gradientOrientation = array.getInteger(R.styleable.ShapeTextView_gradient_orientation, 0)
        solidColor = array.getColor(R.styleable.ShapeTextView_stv_solidColor, 0)
        pressColor = array.getColor(R.styleable.ShapeTextView_stv_pressColor, 0)
        cornerRadius = array.getDimensionPixelSize(R.styleable.ShapeTextView_stv_cornerRadius, 0)
        leftTopRadius = array.getDimensionPixelSize(R.styleable.ShapeTextView_stv_leftTopRadius, 0)
        rightTopRadius = array.getDimensionPixelSize(R.styleable.ShapeTextView_stv_rightTopRadius, 0)
        leftBottomRadius = array.getDimensionPixelSize(R.styleable.ShapeTextView_stv_leftBottomRadius, 0)
        rightBottomRadius = array.getDimensionPixelSize(R.styleable.ShapeTextView_stv_rightBottomRadius, 0)
        strokeWidth = array.getDimensionPixelSize(R.styleable.ShapeTextView_stv_strokeWidth, 0)
        strokeColor = array.getColor(R.styleable.ShapeTextView_stv_strokeColor, 0)
        startColor = array.getColor(R.styleable.ShapeTextView_stv_startColor, 0)
        centerColor = array.getColor(R.styleable.ShapeTextView_stv_centerColor, 0)
        endColor = array.getColor(R.styleable.ShapeTextView_stv_endColor, 0)
        isMediumBold = array.getBoolean(R.styleable.ShapeTextView_stv_isMediumBold, false)
        // The TypedArray is recycled only after every value has been copied into a field.
        array.recycle()
    }

    /**
     * 设置背景
     */
    private fun updateBackground() {
        //生成背景
        val background = StateListDrawable()
        //处理默认状态
        applyShape(gradientDrawable, solidColor ?: 0)
        //处理点击状态
        if (pressColor != 0) {
            // The pressed state is added before the empty state set. StateListDrawable uses the
            // first entry that matches, and an empty set matches every state, so the reverse order
            // would never show the pressed drawable.
            applyShape(pressGradientDrawable, pressColor!!)
            background.addState(intArrayOf(android.R.attr.state_pressed), pressGradientDrawable)
        }

        // An empty state set acts as the fallback for all states not matched above.
        background.addState(intArrayOf(), gradientDrawable)
        setBackground(background)
    }

    /**
     * 设置形状样式
     */
    private fun applyShape(drawable: GradientDrawable, color: Int) {
        //设置形状
        drawable.shape = shape!!
        //设置背景色
        drawable.setColor(color)
        //设置圆角弧度
        if (cornerRadius != 0) {
            // A non-zero uniform cornerRadius takes priority, and the per-corner radii are
            // ignored.
            drawable.cornerRadius = cornerRadius!!.toFloat()
        } else {
            // Each corner takes an x and y pair, in the order top-left, top-right, bottom-right,
            // bottom-left. Example: leftTopRadius 8 with the others 0 gives [8,8,0,0,0,0,0,0].
            val radius = floatArrayOf(
                leftTopRadius!!.toFloat(), leftTopRadius!!.toFloat(),
                rightTopRadius!!.toFloat(), rightTopRadius!!.toFloat(),
                rightBottomRadius!!.toFloat(), rightBottomRadius!!.toFloat(),
                leftBottomRadius!!.toFloat(), leftBottomRadius!!.toFloat()
            )
            drawable.cornerRadii = radius
        }
        //设置描边
        drawable.setStroke(strokeWidth!!, strokeColor!!)
        //设置渐变色(优先)
        setGradientColors(drawable)
    }

    /**
     * 重置Solid背景色
     */

    fun setSolidColor(color: Int?): ShapeTextView {
        // A null color is turned into 0 in updateBackground, which gives a transparent fill.
        solidColor = color
        updateBackground()
        return this
    }
    companion object {}
 
    override fun onDraw(canvas: Canvas) {
        if(isMediumBold){
            // Stroking the glyph outlines as well as filling them makes the text look bolder
            // without changing the typeface.
            paint.strokeWidth = 0.9f
            paint.style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The background is rebuilt after every layout, so later changes to fields show up on the
        // next layout pass.
        updateBackground()
    }
}
