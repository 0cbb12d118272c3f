/*
 * Wraps the three address calls of the integral center API, and each observable delivers its
 * result on the Android main thread so subscribers can update views directly. ShipAddressPresenter
 * holds one instance as its model and subscribes to these methods; none of them caches or alters
 * the result.
 */
package integral.address

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.ConsigneeInfo
import com.sina.ggt.httpprovider.data.integral.RegionWrapper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import app.rx.convert.ObservableConverter

class AddressRepository: ObservableConverter() {

    //获取地区数据
    fun getRegionInfo(): Observable<Result<RegionWrapper>> {
        return HttpApiFactory.getIntegralCenterApi()
            .getAddressInfo()
            .observeOn(AndroidSchedulers.mainThread())
    }

    //获取最新一次的地址数据
    fun getLatestAddress(): Observable<Result<ConsigneeInfo>> {
        return HttpApiFactory.getIntegralCenterApi()
            .getLatestAddressInfo()
            .observeOn(AndroidSchedulers.mainThread())
    }

    //保存地址数据
    fun saveAddress(consigneeInfo: ConsigneeInfo): Observable<Result<Any>> {
        return HttpApiFactory.getIntegralCenterApi()
            .saveAddressInfo(consigneeInfo)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
