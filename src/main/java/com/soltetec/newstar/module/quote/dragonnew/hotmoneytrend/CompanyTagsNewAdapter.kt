/*
 * Binds each tag's name into a ShapeTextView, showing "--" when there is no name. The first item
 * keeps the layout's original start margin, and every later item gets a 5dp start margin.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.ext.orDefault
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.widget.ShapeTextView
import com.sina.ggt.httpprovider.data.quote.TagStyle

class CompanyTagsNewAdapter : BaseQuickAdapter<TagStyle, BaseViewHolder>(R.layout.item_company_tags_new) {

    override fun convert(helper: BaseViewHolder, item: TagStyle?) {
        item?.let {
            helper.getView<ShapeTextView>(R.id.stvTag).apply {
                text = it.tagName.orDefault { "--" }
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                // The view's tag caches the layout's original start margin on first bind. A
                // recycled view that moves to position 0 then gets that margin back instead of
                // keeping 5dp.
                val layoutMarginStart = tag as? Int ?: layoutParams.marginStart.also { tag = it }
                if (helper.layoutPosition > 0) {
                    layoutParams.marginStart = DensityUtils.dp2px(5)
                } else {
                    layoutParams.marginStart = layoutMarginStart
                }
                setLayoutParams(layoutParams)
            }
        }
    }
}
