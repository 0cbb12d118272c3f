/*
 * Builds a FundRecommendAdapter and connects its row taps and child-view taps to handlers that
 * open web pages and send tracking events. The class is a () -> FundRecommendAdapter, so
 * FundRecommendView can hand an instance straight to lazy. A row tap opens the fund page for the
 * product code and reports the one-based rank. A tap on the news image or news text opens a report
 * page built from the product's type.
 */
package com.soltetec.newstar.module.fund.recommend

import android.content.Context
import android.view.View
import app.webview.WebViewActivityUtil
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sina.ggt.httpprovider.data.fund.Product
import com.sina.ggt.sensorsdata.clickFundJJEvent
import com.sina.ggt.sensorsdata.clickFundRecommendLeastReport

/**
 * Because this is a function type, lazy calls invoke once on first access, so both listeners are
 * attached before the adapter gets any data.
 */
class AdapterProvider(private val context: Context) : () -> FundRecommendAdapter {
    override fun invoke(): FundRecommendAdapter {
        val adapter = FundRecommendAdapter()
        // The listeners pass on the adapter from the callback rather than the captured one. The
        // handlers therefore take BaseQuickAdapter<*, *> and cast its items back to Product.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onRecommendItemClick(
                context,
                quickAdapter,
                view,
                position
            )
        }
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onRecommendChildClick(
                context,
                quickAdapter,
                view,
                position
            )
        }
        return adapter
    }

    companion object {

        /**
         * Reads the Product at the tapped position. It opens the product-code page first and only
         * then sends the click event.
         */
        private fun onRecommendItemClick(context: Context, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val product = adapter.getItem(position) as Product
            // A row without productCode does nothing; a missing name is tracked as "".
            val productCode = product.productCode ?: return
            context.startActivity(WebViewActivityUtil.buildHowbuyFundIntent(context, productCode))
            // The position is zero-based, so the tracked rank is position + 1 and the first row reports
            // "1".
            clickFundJJEvent("click_recommend_jj", product.name.orEmpty(), productCode, (position + 1).toString())
        }


        /**
         * Only the news image and news content ids do anything, and these are the two ids that
         * FundRecommendAdapter.convert registers. Any other id matches no branch of the when. The
         * report page is keyed by the product's type, and the click is tracked after the activity
         * starts.
         */
        private fun onRecommendChildClick(context: Context, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            when (view.id) {
                R.id.recommend_item_news_iv, R.id.recommend_item_news_content -> {
                    context.startActivity(
                        WebViewActivityUtil.buildHowMaiReportIntent(
                            context,
                            (adapter.getItem(position) as Product).type!!
                        )
                    )
                    clickFundRecommendLeastReport()
                }
            }
        }
    }
}
