package stock.detail

import app.base.arch.BaseRxPresenter
import app.rx.convert.BaseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.HsCompanyMasterResult
import com.sina.ggt.httpprovider.data.quote.HsIntroduceResult
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import stock.detail.view.CompanyIntroView
import subscriber.ApiSubscriber

/**
 * Company overview of an A-share: the profile (company, main index, dividends, share structure,
 * main business) and the company's managers, loaded separately so each section fills on its own.
 */
class StockIntroPresenter(view: CompanyIntroView) :
    BaseRxPresenter<BaseModel, CompanyIntroView>(null, view) {

    private var profileRequest: Subscription? = null
    private var masterRequest: Subscription? = null

    /**
     * Loads both parts again; a request still running for either part is dropped first.
     * marketCode is market + symbol; market and symbol go to the server separately.
     */
    fun loadCompanyProfile(marketCode: String?, market: String?, symbol: String?) {
        loadIntroduce(market, symbol)
        loadMasters(market, symbol)
    }

    private fun loadIntroduce(market: String?, symbol: String?) {
        profileRequest?.unsubscribe()
        view.showLoading()
        profileRequest = HttpApiFactory.getQuoteListApiNew().getHsIntroduce(market, symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<HsIntroduceResult?>() {
                override fun onNext(result: HsIntroduceResult?) {
                    view.hideLoading()
                    val introduce = result?.data
                    if (introduce == null) {
                        view.showEmpty()
                        return
                    }
                    view.showCompanyProfile(introduce.companyProfile)
                    view.showMainIndex(introduce.mainIndex)
                    view.showDividends(introduce.dividendsDistribution)
                    view.showShareholderEquity(introduce.shareholderEquity)
                    view.showMainBusiness(introduce.mainBusinessComposition)
                }

                override fun onError(e: Throwable) {
                    view.hideLoading()
                    view.showEmpty()
                }
            })
        addSubscription(profileRequest)
    }

    /**
     * The server sends the managers as a JSON array in data; nothing is shown when the code is not
     * 0 or the text does not parse.
     */
    private fun loadMasters(market: String?, symbol: String?) {
        masterRequest?.unsubscribe()
        masterRequest = HttpApiFactory.getQuoteListApiNew().getHsCorpManager(market, symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<HsCompanyMasterResult?>() {
                override fun onNext(result: HsCompanyMasterResult?) {
                    if (result == null || result.code != 0 || result.data.isNullOrEmpty()) {
                        return
                    }
                    val masters: List<HsCompanyMasterResult.HsCompanyMaster>? = try {
                        Gson().fromJson(result.data, object : TypeToken<List<HsCompanyMasterResult.HsCompanyMaster>>() {}.type)
                    } catch (e: RuntimeException) {
                        null
                    }
                    if (!masters.isNullOrEmpty()) {
                        view.showCompanyMasters(masters)
                    }
                }
            })
        addSubscription(masterRequest)
    }
}
