/*
 * Binds trade-date cells. Each cell shows the month-day and a weekday label for item.time, is
 * styled as selected or default from item.selected, and reports taps through callBack. The adapter
 * never changes selection itself. The caller has to update the selected flags and rebind for the
 * highlight to move.
 */
package app.ralteza

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import app.ext.ColorUtils
import app.ui.viewholder.BindingViewHolder
import app.util.DateFormatter
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.data.TradeDateItem
import com.soltetec.newstar.ralteza.databinding.RaltezaRecyclerviewItemDateselectBinding

class TradeDateAdapter(val callBack: (TradeDateItem) -> Unit) : BaseBindingAdapter<TradeDateItem, RaltezaRecyclerviewItemDateselectBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<RaltezaRecyclerviewItemDateselectBinding>, item: TradeDateItem) {
        holder.binding.apply {
            root.setOnClickListener {
                callBack.invoke(item)
            }
            // Both branches set the background and both text colors, so a recycled cell never
            // keeps the other state's look.
            if (item.selected) {
                rootContainer.setBackgroundResource(R.mipmap.ralteza_bg_live_room_date_selected)
                date.setTextColor(ColorUtils.getColor(root.context, R.color.white))
                week.setTextColor(ColorUtils.getColor(root.context, R.color.white))
            } else {
                rootContainer.setBackgroundResource(R.mipmap.ralteza_bg_live_room_date_default)
                date.setTextColor(ColorUtils.getColor(root.context, R.color.color_999999))
                week.setTextColor(ColorUtils.getColor(root.context, R.color.color_999999))
            }
            date.text = DateFormatter.formatMonthDayQuiet(item.time)
            // The weekday text from weekdayChinese is prefixed with the character 周 to form the
            // label.
            week.text = "周" + DateFormatter.weekdayChinese(item.time)
        }

    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RaltezaRecyclerviewItemDateselectBinding {
        return RaltezaRecyclerviewItemDateselectBinding.inflate(inflater, parent, false)
    }
}
