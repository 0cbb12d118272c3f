/*
 * Binds each StareMarketModel alert row: the top and bottom dashed lines are toggled by the row's
 * adapter position, and the signal text, via bindDescription, and the alarm time are filled from
 * the model. A partial update with payloads touches only the top dash.
 */
package com.dalvazo.staremarket

import android.widget.TextView
import app.ext.NumberUtils
import app.util.DateFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import stare.ui.bindDescription

class ShareFragmentAdapter(private val skipFirstItem: Boolean = false) : BaseQuickAdapter<StareMarketModel, BaseViewHolder>(R.layout.layout_stare_item_view) {

  override fun convert(helper: BaseViewHolder, item: StareMarketModel?) {
    item ?: return
    val position = helper.adapterPosition
    // 顶部虚线只在第一条（skipFirstItem 时为第二条）显示
    helper.setGone(R.id.share_item_dash_top, if (skipFirstItem) position != 1 else position != 0)
    // The bottom-dash call is keyed to the last index, so with 5 rows only position 4 differs.
    helper.setGone(R.id.share_item_dash_bottom, position != data.size - 1)
    val signal = helper.getView<TextView>(R.id.share_item_signal)
    bindDescription(signal.context, signal, item, skipFirstItem)
    // alarmTime is parsed to a Long with NumberUtils before the date formatter chooses its time or
    // month-day form.
    helper.setText(R.id.stare_item_time, DateFormatter.formatTimeOrMonthDay(NumberUtils.parseLong(item.alarmTime)))
  }

  override fun convertPayloads(helper: BaseViewHolder, item: StareMarketModel?, payloads: MutableList<Any>) {
      // A missing item or empty payload list falls back to the base handling, which does a full
      // bind.
      if (item == null || payloads.isEmpty()) {
          super.convertPayloads(helper, item, payloads)
      } else {
          // Any non-empty payload gets this same call, whatever the payload holds.
          helper.setGone(R.id.share_item_dash_top, true)
     }
  }

}
