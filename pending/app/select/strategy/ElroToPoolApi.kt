package app.select.strategy

import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ElroToPool
import r50.e_2
import t50.a_2

class ElroToPoolApi:ObservableConverter() {
    /**
     * Returns the request stream without subscribing to it; rateType and count are passed on
     * unchanged.
     */
    fun fetchElroToPool(rateType:String,count:Int): e_2<Result<ElroToPool>> {
        return HttpApiFactory
            .getQuoteListApi()
            .getASelectStockDetailList(rateType, count)
            .E(a_2.b())
    }
}
