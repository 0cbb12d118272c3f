package app.strategy

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ElroToPool
import app.rx.convert.ObservableConverter
import r50.e_2
import t50.a_2

class ElroToModel : ObservableConverter() {
    /**
     * Returns the whole pool for type; paging is done locally by the presenter.
     */
    fun fetchElroToPool(type: String): e_2<Result<ElroToPool>> {
        return HttpApiFactory.getQuoteListApi().getCategoryElroTo(type)
                .E(a_2.b())
    }
}
