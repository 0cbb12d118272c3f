/*
 * Lists research report emotion items in a load-more list, whose data comes from
 * `ReportEmotionListRequest` and whose rows are built by `EmotionScoreDelegate`. Tapping an item
 * logs a click event with the list-page source and opens the report abstract in a web page.
 */
package com.soltetec.newstar.module.report

import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.mockdata.ReportEmotionListRequest
import app.quote3.BaseLoadMorePresenter
import delegate.BaseQuoteDelegate
import app.report.adapter.EmotionScoreDelegate
import app.webview.WebViewActivityUtil

/**
 * Description: 研报情感，展示所有研报
 */
class ResearchReportEmotionFragment : BaseLoadMoreFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): BaseLoadMorePresenter =
        ReportEmotionListRequest(this)

    override fun onNewsClick(`object`: Any?) {
        // Taps on anything other than a report item are ignored.
        if (`object` !is ResearchReportNuggetInfo) return
        //页面点击事件埋点
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("enter_yanbao_abstract_page")
            .withParam("enter_source", "研报情感_列表页")
            .track()

        // A bare `Stock` carries only the report's `orgName` as its name into the web page intent.
        val stockFake = Stock()
        val data = `object`
        stockFake.run { name = data.orgName }
        // The intent is started through the host activity; if the fragment is detached, `activity`
        // is null and nothing starts.
        activity?.startActivity(
            WebViewActivityUtil.buildNuggetResearchReportIntent(
                context!!,
                data,
                data.id,
                stockFake
            )
        )
    }

    override fun createModel(): BaseQuoteDelegate<*> = EmotionScoreDelegate()

}
