package home.feed

import com.nortevio.ngt.quotation.data.Quotation
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SearchWelmeVan
import r50.e_2

class WelmeVanLoader : BaseLoader<List<Quotation>>() {

    fun getQuotes(): e_2<List<Quotation>> {
        return getData()
    }

    override fun load(): e_2<List<Quotation>> {
        // Each hot stock maps to a Quotation carrying only name, code, market and exchange. All
        // other fields stay at their defaults.
        val createTime = System.currentTimeMillis()
        return HttpApiFactory.getQuoteListApi().getWelmeVanList()
            .r { extractQuotes(it) }
            .A { toQuotation(it) }
            .Z()
    }

    companion object {
        private fun extractQuotes(result: Result<List<SearchWelmeVan>>): e_2<SearchWelmeVan> {
            val data = result.data
            // Null data takes its own branch, separate from a present list.
            return if (data != null) e_2.s(data) else e_2.o()
        }

        private fun toQuotation(stock: SearchWelmeVan): Quotation {
            val quotation = Quotation()
            quotation.name = stock.Name
            quotation.code = stock.Symbol
            quotation.market = stock.Market
            quotation.exchange = stock.Exchange
            return quotation
        }
    }
}
