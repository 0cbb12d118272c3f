/*
 * Inflates a title, two count texts and a content layout, then styles them from XML attributes.
 * setItemData later fills in the counts and a subtitle that includes the trading day.
 */
package com.soltetec.newstar.module.quote.quatalia.opinion.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.LayoutOpinionItemViewBinding
import app.ext.ColorUtils

class OpinionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated on first access. When attrs is null, or none of the three indices has a value, that
     * first access is setItemData rather than construction.
     */
    private val mViewBinding: LayoutOpinionItemViewBinding by lazy {
        LayoutOpinionItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        readStyleAttributes(context, attrs)
    }

    /**
     * 读取自定义属性
     * @param attrs 属性集合
     */
    private fun readStyleAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typedArray =
            context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.OpinionItemView)
        // Index 2 supplies the title text, index 0 a color and index 1 a background; each is
        // applied only when hasValue confirms an entry.
        if (typedArray.hasValue(2)) {
            mViewBinding.titleText.text =
                typedArray.getString(2)
        }
        if (typedArray.hasValue(0)) {
            val titleTextColor = typedArray.getColor(
                0,
                ColorUtils.getColor(context, R.color.common_quote_gray)
            )
            // The color goes to both count texts; both title texts keep their layout colors.
            mViewBinding.optionCountText.setTextColor(titleTextColor)
            mViewBinding.currCountText.setTextColor(titleTextColor)
        }
        if (typedArray.hasValue(1)) {
            val drawable =
                typedArray.getDrawable(1)
            // A null drawable leaves the layout's existing background in place.
            if (drawable != null) {
                mViewBinding.contentLayout.background = drawable
            }
        }
        // recycle must follow every read of typedArray.
        typedArray.recycle()
    }

    /**
     * 设置item数据
     * @param optionCount 累计期权
     * @param tradingDay 时间
     * @param currCount 当前期权
     */
    fun setItemData(optionCount: Int, tradingDay: String, currCount: Int) {

        mViewBinding.apply {
            optionCountText.text = optionCount.toString()
            // tradingDay fills the format argument of the opinion_item_curr_add string.
            currTitleText.text =
                String.format(
                    context.getString(com.nortevio.silver.R.string.opinion_item_curr_add),
                    tradingDay
                )
            currCountText.text = currCount.toString()
        }
    }
}
