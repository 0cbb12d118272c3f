/*
 * Shows DtBusiDetailTabData tabs and reports taps through callBack. convert marks the tab name and
 * indicator selected from item.select. The adapter is its own click listener and calls callBack
 * only for a position other than the last one it reported.
 */
package com.soltetec.newstar.module.quote.dragon.business

import android.view.View
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.dragon.detail.DtBusiDetailTabData

/**
 * 营业部详情tab adapter
 */
class DtBusiDetailTabAdapter(private val callBack: (title: String) -> Unit) : BaseQuickAdapter<DtBusiDetailTabData, BaseViewHolder>(R.layout.item_dt_busi_detail_tab), BaseQuickAdapter.OnItemClickListener {
    /**
     * Starts at -1 so that the first tap on any position, 0 included, reaches callBack.
     */
    private var selectedPosition = -1

    init {
        onItemClickListener = this
    }

    override fun convert(helper: BaseViewHolder, item: DtBusiDetailTabData?) {
        item ?: return
        helper.setText(R.id.tvTabName, item.s)
        // A null select counts as unselected for both views.
        helper.getView<View>(R.id.vIndicator)?.isSelected = item.select ?: false
        helper.getView<View>(R.id.tvTabName)?.isSelected = item.select ?: false
    }

    /**
     * Tapping position 2 twice calls callBack once, while tapping 1 and then 2 calls it twice.
     * This method only records selectedPosition; the flags come from convert.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (position == selectedPosition) return
        adapter?.data ?: return
        (adapter.data[position] as? DtBusiDetailTabData)?.let {
            callBack(it.s.orEmpty())
            selectedPosition = position
        }
    }
}
