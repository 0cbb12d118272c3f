/*
 * A section header that reads its icon, title, subtitle, more-link text and visibility flags from
 * styled attributes once, at construction. Afterwards, callers can change the subtitle, time,
 * title and vertical padding. The description and time setters hide their view when given null or
 * empty text.
 */
package com.soltetec.newstar.module.quote.dragon.home.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.hyphenate.im.R
import com.soltetec.newstar.R.styleable
import com.soltetec.newstar.databinding.HomeHeaderWidgetLayoutBinding
import app.ext.ColorUtils
import app.ext.setInvisible
import app.ext.setPaddingVertical
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.viewbinding.ViewGroupViewBindingDelegate

class HomeHeaderWidget : ConstraintLayout {

    private val viewBindingDelegate = ViewGroupViewBindingDelegate(HomeHeaderWidgetLayoutBinding::class.java)

    private val viewBinding: HomeHeaderWidgetLayoutBinding by viewBindingDelegate

    constructor(context: Context, resIds: AttributeSet?) : this(context, resIds, 0)

    constructor(
        context: Context,
        resIds: AttributeSet?,
        defaultStyleAttr: Int
    ) : super(context, resIds, defaultStyleAttr) {
        val typedArray = context.obtainStyledAttributes(resIds, styleable.HomeHeaderWidget)
        typedArray.apply {
            // Attributes are read by index position, so these indices must follow the attribute
            // order in the styleable. The title colour defaults to the text_333 colour, and both
            // flags default to true.
            val leftIcon = getDrawable(1)
            val leftTitle = getString(3)
            val leftTitleColor = getColor(4, ColorUtils.getColor(context, R.color.text_333))
            val leftSubTitle = getString(0)
            val rightTitle = getString(2)
            val isShowMore = getBoolean(5, true)
            val isShowIcon = getBoolean(7, true)
            val rightIconImageDrawable = getDrawable(6)

            viewBinding.apply {
                tvSubTitle.setText(leftSubTitle)
                ivTitle.setImageDrawable(leftIcon)
                ivTitle.isVisible = isShowIcon
                tvTitle.isVisible = !leftTitle.isNullOrEmpty()
                tvTitle.text = leftTitle
                tvTitle.setTextColor(leftTitleColor)
                // An empty or missing right title falls back to the default more text.
                tvMore.text = if (TextUtils.isEmpty(rightTitle)) "更多" else rightTitle
                clMoreContainer.setVisibleWhen(isShowMore)
                // Without a right icon attribute, the image already set in the layout is kept.
                rightIconImageDrawable?.let {
                    nextImage.setImageDrawable(it)
                }
            }
            recycle()
        }
    }


    fun setDescription(text: String?) {
        viewBinding.tvSubTitle.text = text
        viewBinding.tvSubTitle.setVisibleWhen(!TextUtils.isEmpty(text))
    }

    fun setTime(text: String?) {
        viewBinding.tvTime.text = text
        viewBinding.tvTime.setVisibleWhen(!TextUtils.isEmpty(text))
    }

    /**
     * A null argument hides the time view, the same as false.
     */
    fun setTimeVisiable(show: Boolean?) {
        viewBinding.tvTime.setVisibleWhen(show == true)
    }

    /**
     * Switching to a text title marks the icon invisible instead of removing it.
     */
    fun setTitleText(textContent: String) {
        viewBinding.tvTitle.text = textContent
        viewBinding.ivTitle.setInvisible()
        viewBinding.tvTitle.setVisible()
    }

    /**
     * This also forces the title visible, even if it was hidden earlier for an empty title.
     */
    fun setTitleTextSize(sizeSp: Float) {
        viewBinding.tvTitle.setVisible()
        viewBinding.tvTitle.textSize = sizeSp
    }

    fun setVerticalPadding(padding: Int) {
        viewBinding.root.setPaddingVertical(padding)
    }

}
