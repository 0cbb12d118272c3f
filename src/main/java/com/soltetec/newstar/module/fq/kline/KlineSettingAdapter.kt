/*
 * Binds each IndexBean to a row of layout_kline_item_view: the indicator title, a status icon
 * whose selected state mirrors isToggle, and a click hook on the status container that the
 * activity's child-click listener handles.
 */
package com.soltetec.newstar.module.fq.kline

import androidx.appcompat.widget.AppCompatImageView
import com.nortevio.silver.R
import com.nortevio.stock.chart.data.IndexBean
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder

class KlineSettingAdapter(list: MutableList<IndexBean>) : BaseItemDraggableAdapter<IndexBean, BaseViewHolder>(
    R.layout.layout_kline_item_view,
    list
) {
    public override fun convert(holder: BaseViewHolder, bean: IndexBean?) {
        // Rows with no bean or no indicator type are left unbound.
        if(bean == null||bean.indicatorsType==null) return
        val titleBar = bean.indicatorsType.title
        holder.setText(R.id.tv_index_name, titleBar)
        holder.getView<AppCompatImageView>(R.id.iv_index_status).isSelected = bean.isToggle
        holder.setGone(R.id.iv_index_status, bean.isToggleShow)
        holder.addOnClickListener(R.id.iv_index_status_container)
    }
}
