/*
 * Fills each hold_delegate_stock row from a HoldHotBeanItem with the stock name and formatted hold
 * count, and registers rl_hold_item for the adapter's child-click callback.
 */
package com.example.lorrorix.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.sina.ggt.httpprovider.data.lorrorix.HoldHotBeanItem

class HoldDelegateAdapter : BaseQuickAdapter<HoldHotBeanItem, BaseViewHolder>(R.layout.hold_delegate_stock) {
    override fun convert(helper: BaseViewHolder, item: HoldHotBeanItem?) {
        // The divider shows on every row but the last: with three items, rows 0 and 1 show it and
        // row 2 hides it.
        helper.setGone(R.id.view_line, helper.layoutPosition != data.size - 1)
        helper.setText(R.id.tv_stock_hold, item?.stockName)
        helper.setText(R.id.tv_hold_person, item?.formattedHoldNum())
        helper.addOnClickListener(R.id.rl_hold_item)
    }
}
