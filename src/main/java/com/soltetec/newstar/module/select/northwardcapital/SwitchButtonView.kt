/*
 * Renders a two-option toggle whose left and right labels are read from layout attributes during
 * construction. selectLeft and selectRight restyle both labels together. The chosen side gets
 * darker text and a white rounded background. The other side gets lighter text and no background.
 * Nothing in this class selects a side, so neither label is highlighted until a caller picks one.
 * getLeftView and getRightView hand out the label views directly.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.nortevio.silver.R
import app.ext.ColorUtils
import app.util.DrawableFactory
import app.viewbinding.ViewGroupViewBindingDelegate
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.databinding.SwitchButtonViewLayoutBinding
import org.jetbrains.anko.textColor

/**
 * 切换按钮view
 */
class SwitchButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val bind by ViewGroupViewBindingDelegate(SwitchButtonViewLayoutBinding::class.java)

    init {
        // Runs after the binding delegate property is declared, so the label views can be reached
        // here.
        applyAttributes(context, attrs)
    }

    /**
     * 获取自定义属性
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.SwitchButtonView)
        // Reads attributes by index 0 and 1, so this depends on the attribute order in the
        // SwitchButtonView styleable. A missing attribute yields null, which leaves that label
        // empty.
        val leftText = typedArray.getString(0)
        val rightText = typedArray.getString(1)
        // The strings are already copied out, so recycling before assigning them is fine.
        typedArray.recycle()

        bind.tvStart.text = leftText
        bind.tvEnd.text = rightText

        // The track uses radius 6 in gray while the selected side uses radius 4 in white, which
        // makes the selection look inset within the track.
        bind.containerLayout.background = DrawableFactory.createRoundedDrawable(context, 6, R.color.color_f5f5f5)
    }

    /**
     * 选中左侧
     */
    fun selectLeft() {
        bind.tvStart.textColor = ColorUtils.getColor(context, com.hyphenate.im.R.color.text_333)
        bind.tvEnd.textColor = ColorUtils.getColor(context, com.hyphenate.im.R.color.text_666)
        bind.tvStart.background = DrawableFactory.createRoundedDrawable(context, 4, com.hyphenate.im.R.color.white)
        bind.tvEnd.background = null
    }

    /**
     * 选中右侧
     */
    fun selectRight() {
        bind.tvStart.textColor = ColorUtils.getColor(context, com.hyphenate.im.R.color.text_666)
        bind.tvEnd.textColor = ColorUtils.getColor(context, com.hyphenate.im.R.color.text_333)
        bind.tvEnd.background = DrawableFactory.createRoundedDrawable(context, 4, com.hyphenate.im.R.color.white)
        // The background is cleared on the other side so only one side ever looks selected.
        // selectLeft mirrors this.
        bind.tvStart.background = null
    }

    fun getLeftView(): MediumBoldTextView = bind.tvStart

    fun getRightView(): MediumBoldTextView = bind.tvEnd
}
