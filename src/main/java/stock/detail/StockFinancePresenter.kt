package stock.detail

import app.base.arch.BaseRxPresenter
import app.rx.convert.BaseModel
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.HsFinancialBusinessYear
import com.sina.ggt.httpprovider.data.quote.HsFinancialReportResult
import com.sina.ggt.httpprovider.data.quote.HsFinancialResult
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import stock.detail.view.FinancialView
import subscriber.ApiSubscriber

/**
 * Finance tab of an A-share: the four tables (key indicators, income, balance sheet, cash flow),
 * the business year that picks the report period, the latest report's time, and one indicator's
 * report history on demand. A null stock loads nothing.
 */
class StockFinancePresenter(private val stock: Stock?, view: FinancialView) :
    BaseRxPresenter<BaseModel, FinancialView>(null, view) {

    private var infoRequest: Subscription? = null
    private var yearRequest: Subscription? = null
    private var reportTimeRequest: Subscription? = null
    private var reportRequest: Subscription? = null

    fun loadFinancialInfo() {
        val stock = stock ?: return
        infoRequest?.unsubscribe()
        view.showLoading()
        infoRequest = HttpApiFactory.getQuoteListApiNew().getHsFinancialInfo(stock.market, stock.symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<HsFinancialResult.HsFinancialInfo>?>() {
                override fun onNext(result: Result<HsFinancialResult.HsFinancialInfo>?) {
                    view.hideLoading()
                    val info = result?.data
                    if (result == null || !result.isSuccess || info == null) {
                        view.showEmpty()
                    } else {
                        view.showFinancialInfo(info)
                    }
                }

                override fun onError(e: Throwable) {
                    view.hideLoading()
                    view.showError()
                }
            })
        addSubscription(infoRequest)
    }

    /** The view keeps the year; until it arrives the report requests use date type 3. */
    fun loadBusinessYear() {
        val stock = stock ?: return
        yearRequest?.unsubscribe()
        yearRequest = HttpApiFactory.getQuoteListApiNew().getHsFinancialBusinessYear(stock.market, stock.symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<HsFinancialBusinessYear>?>() {
                override fun onNext(result: Result<HsFinancialBusinessYear>?) {
                    val year = result?.data
                    if (result != null && result.isSuccess && year != null) {
                        view.showBusinessYear(year)
                    }
                }
            })
        addSubscription(yearRequest)
    }

    /** The time (e.g. "2023年报") of the latest report, shown on the report entry. */
    fun loadReportTime() {
        val stock = stock ?: return
        reportTimeRequest?.unsubscribe()
        reportTimeRequest = HttpApiFactory.getQuoteListApiNew().getHsFinancialReportTime(stock.market, stock.symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<String>?>() {
                override fun onNext(result: Result<String>?) {
                    val time = result?.data
                    if (result != null && result.isSuccess && !time.isNullOrEmpty()) {
                        view.showReportError(time)
                    }
                }
            })
        addSubscription(reportTimeRequest)
    }

    /**
     * The history of one indicator (source table + field) for the given date type; position is the
     * row that asked and goes back with the rows.
     */
    fun loadReportData(source: String?, field: String?, dateType: Int, position: Int) {
        val stock = stock ?: return
        reportRequest?.unsubscribe()
        reportRequest = HttpApiFactory.getQuoteListApiNew()
            .getHsFinancialReports(stock.market, stock.symbol, source, field, dateType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<HsFinancialReportResult.HsFinancialReports>?>() {
                override fun onNext(result: Result<HsFinancialReportResult.HsFinancialReports>?) {
                    val reports = result?.data?.reports
                    if (result != null && result.isSuccess && reports != null) {
                        view.showReports(source, reports, position)
                    }
                }
            })
        addSubscription(reportRequest)
    }
}
