/*
 * Shows a rounded panel of four fund figures: a count plus three amounts whose formatted text is
 * split into a number part and a unit part. The constructor paints the default background through
 * initBackground, and callers then push values with bindData each time the data changes;
 * setViewBackGround can later replace that background. Only the net-buy amount changes colour by
 * sign, and only the count and the net-buy amount get an explicit placeholder for null.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.drawable2.DrawableBuilderFactory
import app.util.NumberFormatUtils
import app.viewbinding.ViewGroupViewBindingDelegate
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewDtRankingFundBinding

/**
 * 资金追踪
 */
@SuppressLint("SetTextI18n")
internal class DtRankingFundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Every method below reaches its views through this binding.
     */
    private val mViewBinding: ViewDtRankingFundBinding by
        ViewGroupViewBindingDelegate(ViewDtRankingFundBinding::class.java)

    init {
        initBackground()
    }

    fun initBackground() {
        mViewBinding.rootContainer.background = DrawableBuilderFactory.create(context)
            .setSolidColor(R.color.color_f5f5f5)
            .setRadius(8f)
            .build()
    }

    /**
     * A null count shows the placeholder and hides its unit, while any non-null count, zero
     * included, shows its digits with the unit visible.
     */
    fun bindData(number: Int?, jme: Double?, mre: Double?, mce: Double?) {
        if (number == null) {
            mViewBinding.numberValue.text = "- -"
            mViewBinding.numberUnit.visibility = GONE
        } else {
            mViewBinding.numberValue.text = number.toString()
            mViewBinding.numberUnit.visibility = VISIBLE
        }

        // 净买额
        var textColor = com.hyphenate.im.R.color.text_333
        // textColor is reset to the neutral colour on every call, so a zero amount stays neutral:
        // jme = 0.0 matches neither branch below.
        if (jme == null) {
            mViewBinding.jmeValue.text = "- -"
            mViewBinding.jmeValue.setTextColor(ContextCompat.getColor(context, com.hyphenate.im.R.color.text_333))
            mViewBinding.jmeUnit.text = ""
            mViewBinding.jmeUnit.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.hyphenate.im.R.color.text_333
                )
            )
        } else {
            // The first part fills the value view and the second fills the unit view; with fewer
            // than two parts both views keep whatever text they already had.
            NumberFormatUtils.splitUnitParts(jme).apply {
                if (this.size > 1) {
                    mViewBinding.jmeValue.text = this[0]
                    mViewBinding.jmeUnit.text = this[1]
                }
            }
            if (jme > 0.0) {
                textColor = com.hyphenate.im.R.color.color_FE2F32
            } else if (jme < 0.0) {
                textColor = R.color.color_00A622
            }
            mViewBinding.jmeValue.setTextColor(ContextCompat.getColor(context, textColor))
            mViewBinding.jmeUnit.setTextColor(ContextCompat.getColor(context, textColor))
        }

        // mre and mce go through the same split even when they are null, and neither of them gets
        // a sign colour.
        NumberFormatUtils.splitUnitParts(mre).apply {
            if (this.size > 1) {
                mViewBinding.mreValue.text = this[0]
                mViewBinding.mreUnit.text = this[1]
            }
        }

        NumberFormatUtils.splitUnitParts(mce).apply {
            if (this.size > 1) {
                mViewBinding.mceValue.text = this[0]
                mViewBinding.mceUnit.text = this[1]
            }
        }


    }

    fun setViewBackGround(drawable: Drawable) {
        mViewBinding.rootContainer.background = drawable
    }
}
