package app.report2

import mvp.BaseView
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo

/**
 * 投研报告
 */
interface ResearchReportView : BaseView {

    /**
     * 盘前晨会
     */
    fun showDailyMeeting(list: List<ResearchReportNuggetInfo>)

    /**
     * 套利空间
     */
    fun showArbitrageSpace(list: List<ResearchReportNuggetInfo>)

    /**
     * 最新研报
     */
    fun showLatestReports(list: List<ResearchReportNuggetInfo>)

    /**
     * 研报情绪
     */
    fun showReportEmotion(list: List<ResearchReportNuggetInfo>)

}
