/*
 * Builds the four research report requests from the quote list API and passes page and pageSize
 * through unchanged. Each Observable is switched to the Android main thread with observeOn, so
 * ResearchReportPresenter's subscribers can update the view directly.
 */
package app.report2

import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 投研报告
 */
class ResearchReportRepository : ObservableConverter() {


    /**
     * 套利空间
     */
    fun getArbitrageSpace(page: Int, pageSize: Int): Observable<Result<List<ResearchReportNuggetInfo>>> {
        // observeOn changes only the thread that receives the results, not the thread that
        // performs the request.
        return HttpApiFactory.getQuoteListApi().getArbitrageSpaceList(page, pageSize).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 盘前晨会
     */
    fun getDailyMeeting(page: Int, pageSize: Int): Observable<Result<List<ResearchReportNuggetInfo>>> {
        return HttpApiFactory.getQuoteListApi().getDailyMeetingList(page, pageSize).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 最新研报
     */
    fun getLatestReports(page: Int, pageSize: Int): Observable<Result<List<ResearchReportNuggetInfo>>> {
        return HttpApiFactory.getQuoteListApi().getLatestReportList(page, pageSize).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 研报情绪
     */
    fun getReportEmotion(page: Int, pageSize: Int): Observable<Result<List<ResearchReportNuggetInfo>>> {
        return HttpApiFactory.getQuoteListApi().getReportEmotionList(page, pageSize).observeOn(AndroidSchedulers.mainThread())
    }

}
