/*
 * Shows a title and a subtitle. Both come from the upperTitle and lowerTitle layout attributes,
 * and either can be changed later through the two setters.
 */
package com.soltetec.newstar.module.fund.wealth

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewGroupViewBindingDelegate
import com.soltetec.newstar.R
import com.soltetec.newstar.databinding.LayoutFundWealthItemViewBinding

class FundWealthItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr
) {
    private val viewBindingProperty =
        ViewGroupViewBindingDelegate(LayoutFundWealthItemViewBinding::class.java)

    private val mViewBinding: LayoutFundWealthItemViewBinding by viewBindingProperty

    fun setMainTitle(text: String?) {
        mViewBinding.title.text = text
    }

    fun setSubTitle(text: String?) {
        mViewBinding.subTitle.text = text
    }


    /**
     * The binding delegate is declared above this block, so it already exists when the setters
     * run. An attribute that is not set reads as null and leaves that text empty. The typed array
     * is recycled only after both strings are read.
     */
    init {
        val attrs = context.obtainStyledAttributes(
            attributeSet, R.styleable.FundWealthItemView
        )
        val titleText = attrs.getString(R.styleable.FundWealthItemView_upperTitle)
        val subTitleText = attrs.getString(R.styleable.FundWealthItemView_lowerTitle)
        setMainTitle(titleText)
        setSubTitle(subTitleText)
        attrs.recycle()
    }

}
