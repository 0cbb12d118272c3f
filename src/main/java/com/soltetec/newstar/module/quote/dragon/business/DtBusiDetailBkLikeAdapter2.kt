/*
 * Lists stocks with a code view, name, buy and sell counts, a signed net amount and a sector name,
 * and shows at most nine rows. The adapter listens to its own row clicks and child clicks. A row
 * tap builds a Stock from the row's symbol, name and market and opens IndividualDragonActivity.
 * The sector cell is registered as a clickable child, so its taps go to the child handler.
 */
package com.soltetec.newstar.module.quote.dragon.business

import android.view.View
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.soltetec.newstar.module.quote.dragon.widget.StockCodeView
import com.sina.ggt.httpprovider.data.dragon.DtBkStock
import app.stock.format.StockFormatter
import helper.formatAmount

class DtBusiDetailBkLikeAdapter2(title: String?) :
    BaseQuickAdapter<DtBkStock, BaseViewHolder>(R.layout.item_dt_busi_detail_bklike),
    BaseQuickAdapter.OnItemClickListener ,
BaseQuickAdapter.OnItemChildClickListener{

    init {
        onItemClickListener = this
        onItemChildClickListener = this
    }

    // Show at most nine rows
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // Example: 12 items report 9, and 4 items report 4.
        return if (count > 9) 9 else count
    }

    override fun convert(helper: BaseViewHolder, item: DtBkStock?) {
        val li = item ?: return
        helper.getView<StockCodeView>(R.id.tv2).bindStock(li.symbol,  li.market)
        helper.setText(R.id.tv1, li.name)
            .setText(R.id.tv31, li.countBuy)
            .setText(R.id.tv32, li.countSale)

            .setText(R.id.tv4, li.netSum.formatAmount((li.netSum ?: 0.0) < 0))
            .setTextColor(
                R.id.tv4, StockFormatter.getCompareColor(mContext, li.netSum ?: 0.0, 0.0)
            )

            .setText(R.id.tv5, li.sector?.name)
        // Registering tv5 sends taps on the sector cell to onItemChildClick instead of
        // onItemClick.
        helper.addOnClickListener(R.id.tv5)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val it = data[position] ?: return

        val sector = it.sector ?: return
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = data[position] ?: return

        // Only symbol, name and market are copied into the new Stock.
        val stock = Stock().apply {
            symbol = item.symbol
            name = item.name
            market = item.market
        }
        IndividualDragonActivity.start(mContext, stock, "department_winners_list")
    }

    companion object

}
