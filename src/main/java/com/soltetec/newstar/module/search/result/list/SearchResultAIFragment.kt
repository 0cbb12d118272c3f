/*
 * Shows stock search results with the search word highlighted in each name and symbol. A tapped
 * stock is recorded in search history, then opened via StockNavigator.diagnoseStockDefault with
 * the "search" source. When the fragment sits inside SearchHomeFragment, only the first ten
 * results reach the base list.
 */
package com.soltetec.newstar.module.search.result.list

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.search.SearchCategory
import com.soltetec.newstar.module.search.home.SearchHomeFragment
import app.util2.SearchHistory
import app.util2.StockNavigator
import app.util2.labelIconForStock

class SearchResultAIFragment : BaseSearchResultListFragment<Stock>() {
    override fun onCreateAdapter(): BaseQuickAdapter<Stock, BaseViewHolder> {
        return object : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.search_result_ai_item) {
            override fun convert(helper: BaseViewHolder, item: Stock) {
                // Rows with an empty name or symbol are shown with blank text and no icon.
                if (!item.name.isNullOrEmpty() && !item.symbol.isNullOrEmpty()) {
                    // Every exact, case-sensitive occurrence of the search word is wrapped in a
                    // colored font tag, which Html.fromHtml below renders as colored text. For
                    // example, name "Alpha" with word "ph" becomes "Al<font
                    // color=#3D7DFF>ph</font>a".
                    val stockName = item.name.replace(
                            searchingWord, "<font color=#3D7DFF>$searchingWord</font>"
                    )
                    val stockCode = item.symbol.replace(
                            searchingWord, "<font color=#3D7DFF>$searchingWord</font>"
                    )
                    helper.getView<TextView>(R.id.tv_stock_name).text = Html.fromHtml(stockName)
                    helper.getView<TextView>(R.id.tv_stock_code).text = Html.fromHtml(stockCode)
                    val iconRes = labelIconForStock(item)
                    helper.getView<ImageView>(R.id.iv).setImageResource(iconRes)
                } else {
                    // The text and icon are cleared here so a recycled row does not keep showing
                    // the previous stock.
                    helper.getView<TextView>(R.id.tv_stock_name).text = ""
                    helper.getView<TextView>(R.id.tv_stock_code).text = ""
                    helper.getView<ImageView>(R.id.iv).setImageDrawable(null)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val stock = adapter!!.getItem(position) as Stock
        // History is written before navigating, so the stock is saved even though the next call
        // leaves this screen.
        SearchHistory.addHistory(requireActivity(), stock)
        StockNavigator.diagnoseStockDefault(requireActivity(), stock, "search")
    }

    override fun onSearchType(): SearchCategory {
        return SearchCategory.STOCK
    }

    override fun showSearchResult(list: List<*>?) {
        val tempList = if (parentFragment is SearchHomeFragment) {
            // For example, 25 results under SearchHomeFragment become a new ArrayList of results 0
            // to 9. Anywhere else, the list passes through unchanged.
            if (list!!.size > 10) ArrayList(list.subList(0, 10)) else list
        } else {
            list
        }
        super.showSearchResult(tempList)
    }
}
