/*
 * Rank page for individual stocks: it gives the shared base fragment a stock data source and a row
 * adapter. It logs a tab-entry event when a plate source is set, and opens the quote detail screen
 * when a row is tapped.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import app.quote.rank.BaseRankDataSource
import app.quote.rank.ZenriMexDataSource
import stocks.componentsToStocks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.sina.ggt.sensorsdata.SensorsDataHelper
import quotes.SimpleQuote

class ZenriMexFragment : BaseZenriMexFragment<PlateComponentType, SimpleQuote>() {
    override fun createRankModel(): BaseRankDataSource<PlateComponentType, SimpleQuote> = ZenriMexDataSource()

    override fun createAdapter(itemIconShow: Boolean): BaseQuickAdapter<SimpleQuote, BaseViewHolder> {
        // The itemIconShow flag is not used here; stock rows get no icon setting.
        return ZenriMexAdapter()
    }

    override fun initViews() {
        super.initViews()
        // The event is sent only when bkSource is non-null and not blank.
        bkSource?.let { plateSource ->
            if (!plateSource.isBlank()) {
                // The event records bkType as type, title, extra as code, and bkSource as source.
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("enter_specific_platetab")
                    .withParam("type", bkType)
                    .withParam("title", title)
                    .withParam("code", extra)
                    .withParam("source", bkSource)
                    .track()
            }
        }
        (adapter as ZenriMexAdapter).clickListener = { data ->
            val stock = Stock().apply {
                // The tapped quote becomes a Stock, with its code mapped to symbol. The detail
                // intent also gets every row loaded in the adapter, converted by
                // componentsToStocks.
                name = data.name
                symbol = data.code
                market = data.market
                exchange = data.exchange
            }
            context!!.startActivity(
                QuotationDetailActivity.buildIntentWithList(
                    context,
                    stock,
                    adapter.data.componentsToStocks(),
                    source
                )
            )
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
