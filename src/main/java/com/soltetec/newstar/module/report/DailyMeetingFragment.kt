/*
 * Lists daily-meeting research reports through BaseLoadMoreFragment's paged list.
 * DailyMeetingListRequest acts as presenter and LatestReportDelegate renders rows. Clicking a
 * report row logs an analytics event with this list's source label, then opens the report in a web
 * view.
 */
package com.soltetec.newstar.module.report

import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.hkus.BaseLoadMoreFragment
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import delegate.BaseQuoteDelegate
import app.quote3.BaseLoadMorePresenter
import app.report.adapter.LatestReportDelegate
import app.mockdata.DailyMeetingListRequest
import app.webview.WebViewActivityUtil

class DailyMeetingFragment : BaseLoadMoreFragment() {
    override fun createPresenter(): BaseLoadMorePresenter = DailyMeetingListRequest(this)

    /**
     * item点击事件
     */
    override fun onNewsClick(t: Any?) {
        // Rows of any other type do nothing.
        if (t is ResearchReportNuggetInfo) {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_yanbao_abstract_page")
                .withParam("enter_source", "每日晨会_列表页")
                .track()
            // The Stock holds only orgName; unlike ArbitrageSpaceFragment, id is the report key
            // here.
            val stock = Stock()
            stock.name = t.orgName
            // Skipped entirely without an activity, so context!! runs only while attached.
            activity?.startActivity(
                WebViewActivityUtil.buildNuggetResearchReportIntent(
                    context!!,
                    t,
                    t.id,
                    stock
                )
            )
        }
    }

    override fun createModel(): BaseQuoteDelegate<*> {
        return LatestReportDelegate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
