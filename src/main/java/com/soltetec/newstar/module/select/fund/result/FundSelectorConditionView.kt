/*
 * Shows one selected fund condition as a title and description laid out side by side. bindLabel
 * sets both texts. For industry-name labels it also decides whether the description is clamped to
 * two lines, and it reports a clamp through its callback.
 */
package com.soltetec.newstar.module.select.fund.result

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import app.util.DensityUtils
import app.viewbinding.ViewGroupViewBindingDelegate
import com.soltetec.newstar.databinding.FundSelectorConditionItemBinding
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem

class FundSelectorConditionView : LinearLayout {
    private val viewBindingDelegate = ViewGroupViewBindingDelegate(FundSelectorConditionItemBinding::class.java)
    val viewBinding by viewBindingDelegate

    fun bindLabel(fundLabelItem: FundLabelItem, isExpand: Boolean, block: (Boolean) -> Unit) {
        val binding = viewBinding
        binding.titleText.text = (fundLabelItem.label ?: "") + "："
        val descriptionText = fundLabelItem.selectedDesc
        if(fundLabelItem.isIndustryName) {
            val titleLength = binding.titleText.paint.measureText(binding.titleText.text.toString())
            val contentLength = binding.descriptionText.paint.measureText(descriptionText)
            val padding = DensityUtils.dp(30)
            // Width left for the description on one line after the title and both side paddings
            val maxLength = DensityUtils.screenWidth(context) - padding * 2 - titleLength
            if (isExpand) {
                binding.descriptionText.maxLines = 100
            } else {
                // Clamp when half the description's width exceeds the room left, meaning it would
                // need more than two lines. For example, a 1080px screen with 90px padding on each
                // side and a 200px title leaves 700px. A 1600px description has a half width of
                // 800px, so it is clamped and block(true) runs.
                if (!(maxLength >= contentLength / 2)) {
                    binding.descriptionText.maxLines = 2
                    binding.descriptionText.ellipsize = TextUtils.TruncateAt.END
                    block.invoke(true)
                } else {
                    binding.descriptionText.maxLines = 100
                }
            }
        }
        // Labels that are not industry names keep whatever maxLines and ellipsize the view already
        // had.
        binding.descriptionText.text = descriptionText
    }
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }
}
