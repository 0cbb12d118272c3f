package com.soltetec.newstar.module.quote.detail.individual.dialog

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.im.R
import radar.RadarItem

/**
 * Rows of the radar signal popup: "name-description" in the signal's color ("（失效）" added for an
 * invalid signal) and the signal's time below it.
 */
class RadarDialogAdapter : BaseQuickAdapter<RadarItem, BaseViewHolder>(R.layout.layout_radar_dialog_item_view) {

    override fun convert(helper: BaseViewHolder, item: RadarItem) {
        val text = item.name + "-" + item.description + if (item.isValid) "" else "（失效）"
        helper.setText(R.id.dialog_radar_item_shape, text)
        helper.setTextColor(R.id.dialog_radar_item_shape, ContextCompat.getColor(helper.itemView.context, item.colorRes))
        helper.setText(R.id.dialog_radar_item_time, item.time.toString("yyyy-MM-dd HH:mm"))
    }
}
