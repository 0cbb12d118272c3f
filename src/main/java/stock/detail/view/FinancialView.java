package stock.detail.view;

import com.sina.ggt.httpprovider.data.quote.HsFinancialBusinessYear;
import com.sina.ggt.httpprovider.data.quote.HsFinancialReportResult;
import com.sina.ggt.httpprovider.data.quote.HsFinancialResult;

import java.util.List;

import mvp.BaseView;

/**
 * Callbacks for a stock's financial screen. showReports passes the report date and report type
 * along with the rows, so the view can tell which report the rows belong to.
 */
public interface FinancialView extends BaseView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 显示财务信息
     *
     * @param hsFinancialInfo hsFinancialInfo
     */
    void showFinancialInfo(HsFinancialResult.HsFinancialInfo hsFinancialInfo);


    /**
     * 显示报表信息
     *
     * @param reportDate      报表时间
     * @param reportDataBeans 报表数据
     * @param reportType      报表类型
     */
    void showReports(String reportDate, List<HsFinancialReportResult.HsFinancialReports.ReportDataBean> reportDataBeans, int reportType);

    /**
     * 显示报表错误
     *
     * @param message message
     */
    void showReportError(String message);

    // 显示业务年份
    void showBusinessYear(HsFinancialBusinessYear hsFinancialBusinessYear);

    /**
     * 显示空数据
     */
    void showEmpty();

    /**
     * 显示错误
     */
    void showError();
}
