/*
 * Binds each alarm group as one row that holds a header icon and a nested grid of the group's
 * stocks. The group's type picks the icon, an ItemAbnormalPlateChildAdapter fills the grid, and
 * the singleColumn flag sets the grid to one or three columns.
 */
package com.soltetec.newstar.module.quote.detail.hkus.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.QuoteAlarm
import java.util.ArrayList
import app.ext.setVisibleWhen

class ItemAbnormalPlateAdapter :
        BaseQuickAdapter<QuoteAlarm.AlarmStockObject, BaseViewHolder>(R.layout.item_abnormal_sub_gridview,
                ArrayList()) {

    /**
     * Only convert reads this, so a change applies to rows bound afterwards, not to rows already
     * on screen.
     */
    private var singleColumn = false


    override fun convert(helper: BaseViewHolder, alarmStock: QuoteAlarm.AlarmStockObject) {
        // The row layout must give this RecyclerView a GridLayoutManager, because convert casts to
        // that type to set the span count.
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_list_item)

        val headerImageView = helper.getView<AppCompatImageView>(R.id.iv_header)
        headerImageView.setVisibleWhen(true)
        // Any type other than the three listed, including null, gets the related-plate icon.
        val imageResId = when (alarmStock.type) {
            "market" -> R.drawable.icon_plate_market
            "popularity" -> R.drawable.icon_plate_popularity
            "achievement" -> R.drawable.icon_plate_achievement
            else -> R.drawable.icon_plate_relate
        }
        headerImageView.setImageResource(imageResId)

        // The child adapter is created once per row and reused afterwards
        if (recyclerView.adapter == null) {
            val childAdapter: BaseQuickAdapter<QuoteAlarm.AlarmStock, BaseViewHolder> = ItemAbnormalPlateChildAdapter()
            childAdapter.setNewData(alarmStock.stockList)
            recyclerView.adapter = childAdapter
        } else if (recyclerView.adapter is ItemAbnormalPlateChildAdapter) {
            (recyclerView.adapter as ItemAbnormalPlateChildAdapter).setNewData(alarmStock.stockList)
        }
        (recyclerView.layoutManager as GridLayoutManager).spanCount = if (singleColumn) 1 else 3
    }

    /**
     * Does not refresh the list itself. Visible grids switch between 1 and 3 spans only after
     * their rows are bound again.
     */
    fun setSingleColumn(singleColumn: Boolean) {
        this.singleColumn = singleColumn
    }
}
