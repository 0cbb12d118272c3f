/*
 * Plate constituent list that plugs ZenriMexAdapter and ZenriMexDataSource into
 * BaseQuotePlateListFragment, with PlateComponentType keys and SimpleQuote rows. After the base
 * setup, initViews sends an analytics event when a plate source is set. It also wires row clicks
 * to open the quote detail screen with the clicked stock and all loaded rows. bkType, title,
 * extra, bkSource and source come from the base class.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank.plate

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexAdapter
import com.sina.ggt.sensorsdata.SensorsDataHelper

import quotes.SimpleQuote
import app.quote.componentsToStocks
import app.quote.rank.BaseRankDataSource
import app.quote.rank.ZenriMexDataSource

class QuotePlateListFragment : BaseQuotePlateListFragment<PlateComponentType, SimpleQuote>() {

    /**
     * isMarketModel is ignored, so both modes get the same adapter type.
     */
    override fun createAdapter(isMarketModel: Boolean): BaseQuickAdapter<SimpleQuote, BaseViewHolder> {
        return ZenriMexAdapter()
    }

    override fun createRankModel(): BaseRankDataSource<PlateComponentType, SimpleQuote> {
        return ZenriMexDataSource()
    }

    override fun initViews() {
        super.initViews()
        //上报埋点
        if (!bkSource.isNullOrBlank()) {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_specific_platetab")
                .withParam("type", bkType)
                .withParam("title", title)
                .withParam("code", extra)
                .withParam("source", bkSource)
                .track()
        }

        (adapter as ZenriMexAdapter).clickListener = { quote ->
            val stock = Stock()
            stock.name = quote.name
            stock.symbol = quote.code
            stock.market = quote.market
            stock.exchange = quote.exchange
            context!!.startActivity(
                QuotationDetailActivity.buildIntentWithList(
                    context,
                    stock,
                    componentsToStocks(adapter.data),
                    source
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
