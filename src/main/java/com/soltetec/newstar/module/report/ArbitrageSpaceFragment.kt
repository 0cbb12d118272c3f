/*
 * Lists arbitrage-space research reports through BaseLoadMoreFragment's paged list.
 * ArbitrageSpaceListRequest acts as presenter and ArbitrageSpaceDelegate as row model. Clicking a
 * report row logs an analytics event and opens the report in a web view.
 */
package com.soltetec.newstar.module.report

import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import delegate.BaseQuoteDelegate
import app.quote3.BaseLoadMorePresenter
import app.report.adapter.ArbitrageSpaceDelegate
import app.mockdata.ArbitrageSpaceListRequest
import app.webview.WebViewActivityUtil

class ArbitrageSpaceFragment : BaseLoadMoreFragment() {
    override fun createPresenter(): BaseLoadMorePresenter = ArbitrageSpaceListRequest(this)

    /**
     * item点击事件
     */
    override fun onNewsClick(t: Any?) {
        // Rows of any other type do nothing.
        if (t is ResearchReportNuggetInfo) {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_yanbao_abstract_page")
                .withParam("enter_source", "套利空间_列表页")
                .track()
            // The Stock sent along carries only orgName as its name. This list passes reportId as
            // the report key.
            val stock = Stock()
            stock.name = t.orgName
            // With no activity the whole call is skipped, so context!! is reached only while
            // attached.
            activity?.startActivity(
                WebViewActivityUtil.buildNuggetResearchReportIntent(
                    context!!,
                    t,
                    t.reportId,
                    stock
                )
            )
        }
    }

    override fun createModel(): BaseQuoteDelegate<*> {
        return ArbitrageSpaceDelegate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
