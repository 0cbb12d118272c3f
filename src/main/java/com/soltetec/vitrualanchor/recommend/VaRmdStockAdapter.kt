/*
 * Binds recommended-stock rows. Each row shows the item's name, and shows a tag when isInOptional
 * is true. A tap converts the item with toStock, passes it to the hosting ZenbeMexMainActivity's
 * selectStock, then runs the constructor's callBack.
 */
package com.soltetec.vitrualanchor.recommend

import android.view.View
import zenbemex.toStock
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.ZenbeMexMainActivity
import com.soltetec.vitrualanchor.data.VaOptionalData
import app.ext.setVisibleWhen

class VaRmdStockAdapter(private val callBack: () -> Unit) : BaseQuickAdapter<VaOptionalData, BaseViewHolder>(R.layout.va_item_rmd_stock) {
    override fun convert(helper: BaseViewHolder, item: VaOptionalData) {
        // A null isInOptional counts as false, so the tag stays hidden.
        helper.getView<View>(R.id.ivOptionalTag)?.setVisibleWhen(item.isInOptional ?: false)
        helper.setText(R.id.tvStockName, item.name)
        // Clicks only act when the adapter's context is ZenbeMexMainActivity, and callBack
        // runs only after switchStock.
        helper.itemView?.setOnClickListener {
            (mContext as? ZenbeMexMainActivity)?.let { ctx ->
                ctx.selectStock(toStock(item))
                callBack()
            }
        }
    }
}
