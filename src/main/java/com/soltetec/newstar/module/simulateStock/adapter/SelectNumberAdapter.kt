/*
 * Binds lot-size options to rows: each shows its number followed by 手, is enabled by selectable
 * and highlighted by selected, and the adapter keeps the index of a selected item it has bound.
 */
package com.soltetec.newstar.module.simulateStock.adapter

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.simulateStock.SelectNumber

class SelectNumberAdapter : BaseQuickAdapter<SelectNumber, BaseViewHolder>(R.layout.item_select_number) {

    private var selectedPosition:Int = 0

    override fun convert(helper: BaseViewHolder, item: SelectNumber) {
        helper.getView<TextView>(R.id.tv_lots).run {
            text = "${item.number}手"
            isEnabled = item.selectable
            isSelected = item.selected
        }
        helper.addOnClickListener(R.id.tv_lots)
        // Set only while rows are bound, so the value comes from the last selected item drawn; it
        // stays 0 until one is drawn, and indexOf matches by equals.
        if (item.selected)selectedPosition = data.indexOf(item)
    }

    fun getSelectedPosition() = selectedPosition

}
