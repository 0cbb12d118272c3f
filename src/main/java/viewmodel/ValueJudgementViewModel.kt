package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.signing.ApiSigner
import app.signing.StockApi
import app.subscriber.SimpleSubscriber
import com.soltetec.vitrualanchor.data.VResult
import com.soltetec.vitrualanchor.data.ValueMarkBean
import com.soltetec.vitrualanchor.data.VaBusinessType
import com.lorneza.data.Stock
import event.StockEvent
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import java.util.Locale

/**
 * Value assessment scores (profit, operation, valuation, cash flow, debt paying, growth) of one
 * stock for ValueJudgementFragment. A failed or unsuccessful request posts null, so the fragment
 * falls back to its default scores.
 */
class ValueJudgementViewModel : ViewModel() {

    private val valueMarkData: MutableLiveData<ValueMarkBean?> = MutableLiveData()

    private var subscription: Subscription? = null

    fun getValueMarkData(): LiveData<ValueMarkBean?> = valueMarkData

    fun fetchValueMark(symbol: String, market: String) {
        // A newer request replaces the running one, so a late answer for an older stock is dropped.
        subscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
        subscription = ApiSigner.createService(StockApi::class.java)
            .getValueMark(symbol, market.lowercase(Locale.ROOT))
            .subscribe(object : SimpleSubscriber<VResult<ValueMarkBean>>() {
                override fun onNext(t: VResult<ValueMarkBean>?) {
                    val data = if (t != null && t.isNewSuccess) t.data else null
                    valueMarkData.postValue(data)
                    // The anchor page shows the value card only once this event says data came.
                    EventBus.getDefault().post(StockEvent(Stock().apply {
                        this.market = market
                        this.symbol = symbol
                    }, VaBusinessType.VALUE_ASSESS, data != null))
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    valueMarkData.postValue(null)
                }
            })
    }

    override fun onCleared() {
        subscription?.takeIf { !it.isUnsubscribed }?.unsubscribe()
        super.onCleared()
    }
}
