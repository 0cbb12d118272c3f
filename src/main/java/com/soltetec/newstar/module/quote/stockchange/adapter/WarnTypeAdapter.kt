/*
 * Renders each CategoryInfo as a type label whose selected state and text color follow the item's
 * selectable flag, and reports taps on the label through the adapter's child-click listener.
 */
package com.soltetec.newstar.module.quote.stockchange.adapter

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.stockchange.CategoryInfo
import app.ext.ColorUtils
import org.jetbrains.anko.textColor

/**
 * Description: 异动类型adapter
 */
internal class WarnTypeAdapter : BaseQuickAdapter<CategoryInfo, BaseViewHolder>(R.layout.item_transaction_type) {

    override fun convert(helper: BaseViewHolder, item: CategoryInfo) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        helper.setText(R.id.tv_name, item.typeName)
        // The selected state is set before the color is chosen because the color reads it back:
        // selectable true gives common_blue, and false gives common_text_deep_black.
        tvName.isSelected = item.selectable
        tvName.textColor = ColorUtils.getColor(mContext,
                if (tvName.isSelected) R.color.common_blue
                else R.color.common_text_deep_black)
        helper.addOnClickListener(R.id.tv_name)
    }

}
