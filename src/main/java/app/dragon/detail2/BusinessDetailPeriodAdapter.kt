/*
 * Binds period choices from the period dialog into a recycler list that starts empty. Each row is
 * a TextView that shows the period name and is styled by the item's selected flag.
 */
package app.dragon.detail2

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog8.BaseRecyclerAdapter
import app.dialog8.ViewHolder
import app.drawable2.DrawableBuilderFactory
import com.nortevio.silver.R
import com.soltetec.newstar.module.quote.dragon.business.widget.DtBusinessDetailPeriodDialog

class BusinessDetailPeriodAdapter(context: Context) :
    BaseRecyclerAdapter<DtBusinessDetailPeriodDialog.PeriodItem>(
        context, R.layout.item_dt_busi_detail_pop, arrayListOf()
    ) {

    override fun convert(viewHolder: ViewHolder, item: DtBusinessDetailPeriodDialog.PeriodItem, position: Int) {
        (viewHolder.itemView as? TextView)?.let {
            it.text = item.periodName
            // Text color and background both depend on the selected flag, and each branch sets
            // them. This restyles a recycled row that had the other state.
            it.setTextColor(ContextCompat.getColor(viewHolder.convertView.context, if (item.selected) com.hyphenate.im.R.color.color_666666 else com.hyphenate.im.R.color.text_bbb))
            it.background = if (item.selected) {
                DrawableBuilderFactory.create(
                    viewHolder.convertView.context
                ).setRadius(8f)
                    .setRipple(false)
                    .setSolidColor(com.nortevio.silver.R.color.color_EEEEEE)
                    .build()
            } else {
                DrawableBuilderFactory.create(
                    viewHolder.convertView.context
                ).setRipple(false)
                    .setSolidColor(com.hyphenate.im.R.color.white)
                    .build()
            }
        }
    }
}
