/*
 * Ranks plates (sectors), using the adapter and data source supplied by createAdapter and
 * createRankModel. initViews reads the optional "hq_bk" argument first, then installs the row
 * click handler, so the helpers it calls see the final hqBk. A click on a Hong Kong or US plate
 * opens the slidable plate list, with one slide model per adapter row. Any other plate opens the
 * quotation detail screen, with a synthetic Stock and all rows as the list. The helpers map a
 * row's exchange to a component type, market key, tab name and plate type key.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuoteListSlideModel
import com.soltetec.newstar.module.quote.quote.quotelist.rank.plate.QuotePlateListActivity
import app.stock.format.StockFormatter
import app.quote.sectorComponentsToParcelables
import org.jetbrains.anko.internals.AnkoInternals
import quotes.PlateQuote
import app.quote.rank.BaseRankDataSource
import app.quote.rank.ZenriMexRepository
import app.util2.StockUtils

class ZenriMexPlateFragment : BaseZenriMexFragment<QuoteListType, PlateQuote>() {

    var hqBk: Boolean = false

    override fun initViews() {
        super.initViews()
        // arguments!! throws if the fragment was created without arguments. Without the key, hqBk
        // stays false.
        if (arguments!!.containsKey("hq_bk")) {
            hqBk = arguments!!.getBoolean("hq_bk", false)
        }
        (adapter as ZenriMexPlateAdapter).clickListener = { quote, pos ->
            if (StockUtils.isUsMarket(quote.exchange) || StockUtils.isHkMarket(quote.exchange)){
                // Plates of Hong Kong / US markets open the slidable plate list
                val slideModels = adapter.data.map { plateQuote ->
                    QuoteListSlideModel(title = plateQuote.name, rankPage = getPlateComponent(plateQuote.exchange),
                        extra = plateQuote.code, bkType = getPlateTypeKey(plateQuote.exchange, hqBk), source = getMarketKey(plateQuote.exchange), bkSource = getPlateTabName(plateQuote.exchange, hqBk), position = pos)
                }
                // Each slide model is built from its own row's exchange, not the clicked one. All
                // of them carry the clicked pos, which is also passed as "plate_cur_position".
                AnkoInternals.internalStartActivity(context!!, QuotePlateListActivity::class.java,
                    arrayOf("plate_cur_position" to pos, "quote_list_slide_model" to slideModels))
            } else {
                context?.let { context ->
                    val stock = Stock()
                    stock.name = quote.name
                    stock.symbol = quote.code
                    stock.market = "AHZSECTOR"
                    // In this branch the plate is neither HK nor US. The tab name is therefore
                    // "platetab_list" when hqBk is true, and "" otherwise.
                    context.startActivity(QuotationDetailActivity.buildIntentWithList(context, stock, sectorComponentsToParcelables(
                        adapter.data), getPlateTabName(quote.exchange, hqBk)))
                }
            }
        }
    }

    /**
     * Non-empty only for plates outside HK and US with hqBk set. A US plate always gets "", even
     * with hqBk true.
     */
    private fun getPlateTabName(market: String?, hqBk: Boolean): String {
        return if (!StockFormatter.isHk(market) && !StockFormatter.isUs(market) && hqBk) {
            "platetab_list"
        } else {
            ""
        }
    }

    /**
     * Same gate as getPlateTabName, then chosen by the fragment's rankPage. For example, a
     * non-HK/US plate with hqBk true and rankPage BK_GN gives "concept", and an unlisted rankPage
     * gives "other".
     */
    private fun getPlateTypeKey(market: String?, hqBk: Boolean): String {
        return if (!StockFormatter.isHk(market) && !StockFormatter.isUs(market) && hqBk) {
            when (rankPage) {
                QuoteListType.BK_HY -> "industry"
                QuoteListType.BK_GN -> "concept"
                QuoteListType.BK_DQ -> "region"
                else -> "other"
            }
        } else {
            ""
        }
    }

    /**
     * The HK check runs first, so a market that matches both HK and US maps to the HK component.
     */
    private fun getPlateComponent(market: String?): PlateComponentType {
        return when {
            StockFormatter.isHk(market) -> PlateComponentType.GG_PLATE_COMPONENT
            StockFormatter.isUs(market) -> PlateComponentType.MG_PLATE_COMPONENT
            else -> PlateComponentType.BK_PLATE_COMPONENT
        }
    }

    /**
     * Markets other than HK and US fall back to the inherited source value.
     */
    private fun getMarketKey(market: String?): String {
        return when {
            StockFormatter.isHk(market) -> "market_ganggu"
            StockFormatter.isUs(market) -> "market_meigu"
            else -> source
        }
    }

    /**
     * showRealPrice goes straight to the plate adapter. The click handler casts the inherited
     * adapter to this type.
     */
    override fun createAdapter(showRealPrice: Boolean): BaseQuickAdapter<PlateQuote, BaseViewHolder> =
        ZenriMexPlateAdapter(showRealPrice)

    override fun createRankModel(): BaseRankDataSource<QuoteListType, PlateQuote> = ZenriMexRepository()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
