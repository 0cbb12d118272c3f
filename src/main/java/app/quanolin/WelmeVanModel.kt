/*
 * Returns the hot-stock list request from HttpApiFactory's new-stock API as an Rx Observable,
 * passing it through unchanged.
 */
package app.quanolin

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockBeanNew
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockNew
import rx.Observable

class WelmeVanModel : BaseModel {

    fun fetchWelmeVan(): Observable<HotStockNew<List<HotStockBeanNew>>> {
        return HttpApiFactory.getNewStockApi().fetchWelmeVanNew()
    }
}
