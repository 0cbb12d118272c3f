/*
 * Shows the top six GMWelmeVan entries for one rankType, sorted by profit descending, after six
 * empty placeholders. Tapping an entry with a symbol builds a Stock from its name, symbol, market
 * and exchange. It then opens QuotationDetailActivity with a source label chosen from rankType.
 */
package app.quote.bkrank

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.GMWelmeVan
import com.sina.ggt.httpprovider.data.GMWelmeVanResult
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

class WelmeVanListFragment constructor(title: String, val rankType: Int) :
    BaseQuoteListFragment<GMWelmeVan>(title) {

    companion object {
        // Top six stocks, highest profit first
        private fun topByProfit(result: Result<GMWelmeVanResult>): List<GMWelmeVan> {
            // Same ordering as the hot-plate list: profits 2, 9, 4 become 9, 4, 2, null profits go
            // last, and at most six are kept.
            return result.data.list
                .sortedWith(Comparator { o1, o2 ->
                    return@Comparator compareValues(o2.profit, o1.profit)
                }).take(6)
        }
    }

    override fun initViews() {
        super.initViews()
        (adapter as GMWelmeVanAdapter).clickListener = p@{
            val code = it.symbol
            // Entries with a null or empty symbol are ignored.
            if (code.isNullOrEmpty()) {
                return@p
            }
            // rankType 2 gives "gangu_more_list"; every other value, e.g. 1, gives
            // "meigu_more_list".
            val operationSource = if (2 == rankType) "gangu_more_list" else "meigu_more_list"

            val stock = Stock().apply {
                name = it.name
                symbol = it.symbol
                market = it.market
                exchange = it.exchange
            }

            // Assumes the fragment is attached: context!! throws when context is null.
            context!!.startActivity(
                QuotationDetailActivity.buildIntent(context, stock, operationSource)
            )
        }
    }

    override fun createAdapter(): BaseQuickAdapter<GMWelmeVan, BaseViewHolder> {
        val adapter: BaseQuickAdapter<GMWelmeVan, BaseViewHolder> = GMWelmeVanAdapter()
        adapter.setNewData(createPlaceholders())
        return adapter
    }

    override fun createDataObservable(): Observable<List<GMWelmeVan>> {
        return HttpApiFactory.getQuoteListApi().getGMWelmeVan(rankType)
            .map {
                topByProfit(it)
            }
    }

    // Empty items shown until the real data arrives
    fun createPlaceholders(): MutableList<GMWelmeVan> {
        return mutableListOf(
            GMWelmeVan(), GMWelmeVan(), GMWelmeVan(),
            GMWelmeVan(), GMWelmeVan(), GMWelmeVan()
        )
    }
}
