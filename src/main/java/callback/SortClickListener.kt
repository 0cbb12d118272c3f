package callback

import com.soltetec.newstar.module.quote.QuoteSortType

/** Taps on the sortable column heads of the stock lists, with the column's new sort order. */
interface SortClickListener {
    fun onRaiseDownTabClick(sortType: QuoteSortType)

    fun onPriceTabClick(sortType: QuoteSortType)
}
