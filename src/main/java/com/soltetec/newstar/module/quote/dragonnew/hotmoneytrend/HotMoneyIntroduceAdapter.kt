/*
 * Fills each introduction row with a name, a sales count and a description; the list starts empty
 * and is filled through the adapter's data-setting methods.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import app.ext.NumberUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.quote.HotMoneyIntroduceData

/**
 * 热钱风向介绍 Adapter
 */
internal class HotMoneyIntroduceAdapter :
    BaseQuickAdapter<HotMoneyIntroduceData, BaseViewHolder>(R.layout.item_hot_money_introduce, ArrayList()) {


    override fun convert(helper: BaseViewHolder, item: HotMoneyIntroduceData) {
        helper.setText(R.id.tv_name, item.name)
        // countSales passes through NumberUtils.safeLong and is shown as a whole number.
        helper.setText(R.id.tvCount, NumberUtils.safeLong(item.countSales).toString())
        helper.setText(R.id.tvDesc, item.introduction)

    }

}
