/*
 * Shows plate search results with the search word highlighted in each plate name and code. A tap
 * records a search click, opens QuotationDetailActivity for the tapped plate together with every
 * plate in the current results, and records entry into the plate tab with the "search_platetab"
 * source.
 */
package com.soltetec.newstar.module.search.result.list

import android.text.Html
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.search.SearchCategory
import com.sina.ggt.httpprovider.data.search.NewPlateBean
import app.quote.plateBeansToParcelables
import app.quote.trackEnterSpecificPlatetab
import app.search.trackSearchResultClick

class SearchResultBKFragment : BaseSearchResultListFragment<NewPlateBean>() {
    override fun onCreateAdapter(): BaseQuickAdapter<NewPlateBean, BaseViewHolder> {
        return object : BaseQuickAdapter<NewPlateBean, BaseViewHolder>(R.layout.search_result_bk_item) {
            override fun convert(helper: BaseViewHolder, item: NewPlateBean) {
                val keyword = searchingWord
                // Each exact, case-sensitive match of the keyword is wrapped in a colored font
                // tag, which Html.fromHtml renders as colored text.
                val bkName = item.instrumentName!!.replace(
                    keyword, "<font color=#3D7DFF>$keyword</font>"
                )
                val bkCode = item.instrumentID!!.replace(
                    keyword, "<font color=#3D7DFF>$keyword</font>"
                )
                helper.getView<TextView>(R.id.tv_stock_name).text = Html.fromHtml(bkName)
                helper.getView<TextView>(R.id.tv_stock_code).text = Html.fromHtml(bkCode)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val data = adapter.getItem(position) as NewPlateBean
        trackSearchResultClick(data.instrumentName, "板块")
        
        context?.let {_it ->
            val stock = Stock().apply {
                name = data.instrumentName
                symbol = data.instrumentID
                market = "AHZSECTOR"
            }
            val stockList = plateBeansToParcelables(adapter.getData() as List<NewPlateBean>)
            // The activity starts only when the fragment still has a context; the tracking calls
            // before and after this block run either way.
            _it.startActivity(QuotationDetailActivity.buildIntentWithList(context, stock, stockList, "other"))
        }

        // A missing hqTypeCode is tracked as an empty string.
        val hqType = data.hqTypeCode.orEmpty()
        trackEnterSpecificPlatetab(hqType, data.instrumentName, data.instrumentID, "search_platetab")
    }


    override fun onSearchType() = SearchCategory.BK
}
