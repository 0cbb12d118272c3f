/*
 * Data access for the points center, each method wrapping one integral-center API call and
 * switching delivery to the Android main thread. No subscribeOn is applied here, so where the
 * request itself runs is left to the API client.
 */
package app.integral

import app.user.permission.UserPermissionRepository
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.IntegralConvert
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class IntegralModel : UserPermissionRepository(){

    /**
     * Redeems quantity units of the goods identified by goodsNo.
     */
    fun convertGoods2(goodsNo: String, quantity: Int): Observable<Result<IntegralGood>> {
        return HttpApiFactory.getIntegralCenterApi().convertGoods(goodsNo, quantity)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes goodsNo and size through unchanged to the hot-list endpoint.
     */
    fun fetchHotConvertList2(goodsNo: String, size: Int): Observable<Result<IntegralGood>>{
        return HttpApiFactory.getIntegralCenterApi().fetchHotConvertList(goodsNo, size)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the goods list checked for empty categories by
     * IntegralConvertPresenter.loadConvertList.
     */
    fun fetchConvertList(): Observable<Result<IntegralConvert>> {
        return HttpApiFactory.getIntegralCenterApi().goods()
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchGoodsInfo(goodsNo: String): Observable<Result<IntegralGood>> {
        return HttpApiFactory.getIntegralCenterApi().goodsInfo(goodsNo)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
