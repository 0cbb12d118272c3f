/*
 * Binds IntegralGood items into stock rows showing name, price and a detail label, and forwards a
 * debounced tap on the row container to qualityStockListener.
 */
package com.soltetec.newstar.module.integral.convert

import android.view.View
import android.widget.TextView
import app.ext.setDebouncedClick
import app.widget2.setViewDetailText
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.integral.IntegralGood

/**
 * Description: 积分兑换-优质股票Adapter
 */
class IntegralQualityStockAdapter : BaseQuickAdapter<IntegralGood, BaseViewHolder>(R.layout.integral_quality_stock_item) {

    /**
     * Must be assigned before any row is tapped, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var qualityStockListener: ((goods : IntegralGood) -> Unit)

    override fun convert(helper: BaseViewHolder, item: IntegralGood) {

        helper.setText(R.id.tv_quality_name, item.goodsName)
        helper.setText(R.id.tv_quality_interal, item.realPrice.toString())

        val tv = helper.getView<TextView>(R.id.tv_interal)
        setViewDetailText(tv, item.enableConvert())

        val clContainer = helper.getView<View>(R.id.cl_stock_container)
        // The lambda captures the item bound at this moment, so a recycled row reports its current
        // item.
        clContainer.setDebouncedClick {
            qualityStockListener(item)
        }
    }


}
