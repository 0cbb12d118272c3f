/*
 * Binds each listed seat's name into its row. The name is the only field this adapter shows.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.dragon.GangSale

/**
 * 上榜席位适配器
 *
 */
class DedicatedSaleDepartmentAdapter : BaseQuickAdapter<GangSale, BaseViewHolder>(R.layout.item_dedicated_sale_department_view) {

    override fun convert(helper: BaseViewHolder, item: GangSale) {
        helper.setText(R.id.tv_name, item.name)
    }
}
