/*
 * Binds each PlateLabel to a tag text view whose text color and bordered background are picked
 * from the label's type.
 */
package com.soltetec.newstar.module.quote.detail.plate

import androidx.appcompat.widget.AppCompatTextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.PlateLabel
import app.ext.ColorUtils
import app.util.DrawableFactory

class ItemPlateComponentTagAdapter :
    BaseQuickAdapter<PlateLabel, BaseViewHolder>(R.layout.item_plate_component_tag, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: PlateLabel) {

        helper.getView<AppCompatTextView>(R.id.tv_tag_name).apply {
            text = item.desc.orEmpty()

            // "market" and "achievement" each get their own pair of light fill and stroke colors.
            // Any other type, including null, falls to the red pair. The stroke color is also used
            // as the text color below.
            val (bgColor, strokeColor) = when (item.type) {
                "market" -> R.color.color_FFF5EF to R.color.color_FE7A15
                "achievement" -> R.color.color_FFF9ED to R.color.color_F5A000
                else -> R.color.color_FFF2F0 to R.color.color_F23737
            }

            setTextColor(ColorUtils.getColor(mContext, strokeColor))
            // Remaining parameters keep their default values
            background = DrawableFactory.createBorderedDrawable(
                context = mContext,
                colorRes = bgColor,
                strokeColorRes = strokeColor
            )
        }
    }
}
