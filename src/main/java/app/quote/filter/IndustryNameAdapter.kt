/*
 * Shows industry condition names as a multi-select list. Each tap flips that item's isSelect,
 * redraws only its row and then runs the block, so the caller can read the new selection from the
 * items.
 */
package app.quote.filter

import app.base.mvvm.BaseViewBindingAdapter
import app.ext.ColorUtils
import app.ext.setVisibleWhen
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.IndustryNameItemLayoutBinding
import com.sina.ggt.httpprovider.data.select.fund.ConditionItem

class IndustryNameAdapter(private val block: () -> Unit) :
    BaseViewBindingAdapter<ConditionItem, IndustryNameItemLayoutBinding>() {

    override fun bindItem(
        viewBinding: IndustryNameItemLayoutBinding,
        item: ConditionItem,
        position: Int
    ) {
        with(viewBinding) {
            nameView.text = item.value
            // Selected names use the brand color, and others use the regular text color.
            nameView.setTextColor(
                ColorUtils.getColor(
                    context,
                    if (item.isSelect) R.color.common_brand else com.hyphenate.im.R.color.text_333
                )
            )
            selectedImage.setVisibleWhen(item.isSelect)

            nameView.setOnClickListener {
                item.isSelect = !item.isSelect
                // position is captured at bind time, so it is where the row stood when it was last
                // bound.
                notifyItemChanged(position)
                block.invoke()
            }
        }
    }
}
