/*
 * Loads chip (筹码) data for one stock and publishes it two ways: the chip list goes to
 * chipLiveData, and a StockEvent tagged VaBusinessType.CHIP is posted on the default EventBus with
 * a flag saying whether data arrived. Each load cancels the previous request's subscription first,
 * and onCleared cancels the last one, so only the latest request delivers. Responses pass through
 * ChipResultMapper, which turns a non-success VResult into null before the subscriber sees it.
 */
package app.chart.querytype

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.StockEvent
import app.signing.ApiSigner
import app.signing.StockApi
import app.subscriber.SimpleSubscriber
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.Chip
import com.soltetec.vitrualanchor.data.ChipData
import com.soltetec.vitrualanchor.data.VResult
import com.soltetec.vitrualanchor.data.VaBusinessType
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import rx.functions.Func1
import java.util.Locale

/**
 * @Name: Quotation-ChipViewModel
 */
class ChipViewModel : ViewModel() {

    /**
     * Holds the in-flight request; it is replaced on every loadChipData call.
     */
    private var subscription: Subscription? = null

    val chipLiveData: MutableLiveData<List<Chip>> = MutableLiveData()

    /**
     * 获取筹码数据
     */
    fun loadChipData(symbol: String, market: String) {
        unsubscribeQuietly(subscription)
        val params = mutableMapOf<String, Any>()
        params["symbol"] = symbol
        // The market is lower-cased with Locale.ROOT so the value sent does not change with the
        // device language.
        params["market"] = market.lowercase(Locale.ROOT)
        params["powerType"] = 2
        subscription = ApiSigner.createService(StockApi::class.java).getChipData(params)
            .map(ChipResultMapper)
            .subscribe(object : SimpleSubscriber<ChipData>() {
                override fun onNext(t: ChipData?) {
                    // A failed response (mapped to null) and an empty chip list are handled alike:
                    // the LiveData is set to null and the event carries false.
                    if (t == null || t.chipList!!.isEmpty()) {
                        chipLiveData.postValue(null)
                        EventBus.getDefault().post(StockEvent(Stock().apply {
                            this.market = market
                            this.symbol = symbol
                        }, VaBusinessType.CHIP, false))
                    } else {
                        chipLiveData.postValue(t.chipList)
                        EventBus.getDefault().post(StockEvent(Stock().apply {
                            this.market = market
                            this.symbol = symbol
                        }, VaBusinessType.CHIP, true))
                    }

                }
            })
    }

    private object ChipResultMapper : Func1<VResult<ChipData>, ChipData?> {
        override fun call(result: VResult<ChipData>): ChipData? =
            if (result.isNewSuccess) {
                result.data
            } else {
                null
            }
    }

    override fun onCleared() {
        unsubscribeQuietly(subscription)
        super.onCleared()
    }

    private fun unsubscribeQuietly(target: Subscription?) {
        if (target != null && target.isUnsubscribed.not()) {
            target.unsubscribe()
        }
    }
}
