/*
 * Binds each company tag to a single ShapeTextView, filling in the tag name and adjusting the
 * start margin so tags after the first are spaced apart. Layout and spacing depend only on the
 * item's adapter position.
 */
package com.soltetec.newstar.module.quote.dragon

import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.ext.orDefault
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.widget.ShapeTextView
import com.sina.ggt.httpprovider.data.quote.TagStyle

/**
 * 公司标签列表
 */
class CompanyTagsAdapter : BaseQuickAdapter<TagStyle, BaseViewHolder>(R.layout.item_company_tags) {

    /**
     * Null items are skipped, so their recycled view keeps whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: TagStyle?) {
        if (item != null) {
            helper.getView<ShapeTextView>(R.id.stvTag).apply {
                text = item.tagName.orDefault { "--" }
                // 非首个标签与前一个标签保持间距
                if (helper.layoutPosition > 0) {
                    // The cast assumes the tag view's parent is a ConstraintLayout, and it throws
                    // otherwise.
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = DensityUtils.dp2px(5)
                    }
                } else {
                    // Position 0 needs an explicit zero margin because recycled holders may still
                    // carry the 5dp margin from a later position.
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = 0
                    }
                }
            }
        }
    }
}
