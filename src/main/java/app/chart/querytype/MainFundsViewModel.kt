/*
 * Loads main-fund flow data for one stock and reports it both to fundFlowLiveData and as a
 * StockEvent tagged VaBusinessType.MAIN_FUND_DDX on the default EventBus. loadFundFlow cancels any
 * earlier request before starting a new one. The mapper reduces a non-success VResult to null, and
 * postFundFlowResult then chooses between publishing the groups with a true flag or null with a
 * false flag. onCleared cancels the outstanding request.
 */
package app.chart.querytype

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.StockEvent
import app.signing.ApiSigner
import app.signing.StockApi
import app.subscriber.SimpleSubscriber
import com.nortevio.stock.vachart.model.FundFlowGrp
import com.nortevio.stock.vachart.model.MainFundsVolBeanModel
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.VResult
import com.soltetec.vitrualanchor.data.VaBusinessType
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import rx.functions.Func1

/**
 * @description 主力资金流
 */
class MainFundsViewModel : ViewModel() {

    private var subscription: Subscription? = null
    val fundFlowLiveData: MutableLiveData<List<FundFlowGrp>?> = MutableLiveData()

    /**
     * 获取资金流数据
     */
    fun loadFundFlow(symbol: String, market: String, convertType: Long) {
        unsubscribeQuietly(subscription)
        subscription = ApiSigner.createService(StockApi::class.java)
            .getMainFundFlow(symbol, market, convertType)
            .map(MainFundsResultMapper)
            .subscribe(object : SimpleSubscriber<MainFundsVolBeanModel?>() {
                override fun onNext(t: MainFundsVolBeanModel?) {
                    postFundFlowResult(t, symbol, market)
                }
            })
    }

    /**
     * 发送资金流数据
     */
    private fun postFundFlowResult(t: MainFundsVolBeanModel?, symbol: String, market: String) {
        // Success needs both a non-null model and a non-null fundFlowGrp; a failed request (null
        // model) or a model without groups takes the else branch. An empty group collection still
        // counts as success and posts an empty list with a true flag.
        if (t?.fundFlowGrp != null) {
            fundFlowLiveData.postValue(t.fundFlowGrp.toList())
            EventBus.getDefault().post(StockEvent(Stock().apply {
                this.market = market
                this.symbol = symbol
            }, VaBusinessType.MAIN_FUND_DDX, true))
        } else {
            fundFlowLiveData.postValue(null)
            EventBus.getDefault().post(StockEvent(Stock().apply {
                this.market = market
                this.symbol = symbol
            }, VaBusinessType.MAIN_FUND_DDX, false))
        }
    }

    private object MainFundsResultMapper : Func1<VResult<MainFundsVolBeanModel?>, MainFundsVolBeanModel?> {
        override fun call(result: VResult<MainFundsVolBeanModel?>): MainFundsVolBeanModel? {
            return if (result.isNewSuccess) {
                result.data
            } else {
                null
            }
        }
    }

    override fun onCleared() {
        unsubscribeQuietly(subscription)
        super.onCleared()
    }

    /**
     * Does nothing for a null or already-unsubscribed subscription, so it can run both before each
     * load and in onCleared.
     */
    private fun unsubscribeQuietly(target: Subscription?) {
        if (target != null && target.isUnsubscribed.not()) {
            target.unsubscribe()
        }
    }
}
