/*
 * Binds each SecurityStock to a dragon-tiger stock row showing its name, stock code and net, buy
 * and sell sums. Tapping a row opens IndividualDragonActivity for that stock. The adapter
 * registers itself as its own item click listener in init, so every row click reaches onItemClick.
 */
package com.soltetec.newstar.module.quote.dragon

import android.view.View
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.sina.ggt.httpprovider.data.quote.SecurityStock
import ext.getColorCompat
import app.ext.orDefault
import app.ext.orZero
import app.util.NumberFormatUtils
import app.simulate.share.quoteColor

class SecurityStockAdapter :
    BaseQuickAdapter<SecurityStock, BaseViewHolder>(R.layout.item_dragon_tiger_stock),
    BaseQuickAdapter.OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    /**
     * A null item leaves the row untouched, so a recycled holder keeps the texts from its previous
     * item.
     */
    override fun convert(helper: BaseViewHolder, item: SecurityStock?) {
        if (mContext == null) {
            return
        }
        item?.let {
            // A missing name shows as "--", and the code view gets the raw symbol and market.
            helper.setText(R.id.tv_name, it.name.orDefault { "--" })
                .getView<StockCodeView>(R.id.v_stock_code).bindStock(it.symbol, it.market)

            //净
            helper.setText(
                R.id.tvNetSum, if (it.netSum == null) "0.00" else NumberFormatUtils.formatSignedCount(
                    it.netSum.orZero()
                )
            ).setTextColor(
                R.id.tvNetSum, quoteColor(it.netSum.orZero())
            )

            //买
            helper.setText(
                R.id.tvBuySum, if (it.buySum == null) "0.00" else NumberFormatUtils.formatSignedCount(
                    it.buySum.orZero()
                )
            ).setTextColor(R.id.tvBuySum, mContext.getColorCompat(R.color.common_quote_red))

            //卖
            helper.setText(
                R.id.tvSaleSum, if (it.saleSum == null) "0.00" else NumberFormatUtils.formatSignedCount(
                    it.saleSum.orZero()
                )
            ).setTextColor(
                R.id.tvSaleSum, mContext.getColorCompat(R.color.common_quote_green)
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (mContext == null) {
            return
        }
        val item: SecurityStock =
            adapter?.data?.get(position) as SecurityStock
        // Only name, symbol and market are copied into the Stock that the detail screen receives,
        // together with the fixed "winners_list" string.
        val stock = Stock().apply {
            name = item.name
            symbol = item.symbol
            market = item.market
        }
        IndividualDragonActivity.start(mContext, stock, "winners_list")
    }
}
