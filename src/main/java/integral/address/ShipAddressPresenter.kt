/*
 * Loads region data and the latest saved consignee, and saves new addresses, for a
 * ShipAddressView, subscribing through AddressRepository and registering each subscription with
 * addDisposable. Region data is served from a JSON file in filesDir while its MMKV timestamp is
 * under 24 hours old, and is fetched and rewritten otherwise. Failed region and latest-address
 * loads tell the view nothing, while a save always reports success or error.
 */
package integral.address

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soltetec.newstar.module.NBApplication
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.ConsigneeInfo
import com.sina.ggt.httpprovider.data.integral.RegionWrapper

import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver

import app.util.FileStorage
import app.util.MmkvUtils

import java.io.File

class ShipAddressPresenter(shipAddressView: ShipAddressView) : BaseRxPresenter<AddressRepository, ShipAddressView>(AddressRepository(), shipAddressView) {

    fun loadRegions() {
        val regionData = getCachedRegion()
        // A null cache means it is expired or was never written, so the network result is cached
        // and shown; only a success result reaches the view.
        if (regionData == null) {
            addDisposable(model.getRegionInfo().subscribeWith(object: ResultObserver<Result<RegionWrapper>>() {
                override fun onNext(t: Result<RegionWrapper>) {
                    if (t.isNewSuccess) {
                        cacheRegion(t.data)
                        view.showRegions(t.data)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

            }))
        } else {
            view.showRegions(regionData)
        }
    }

    fun loadLatestAddress() {
        addDisposable(model.getLatestAddress().subscribeWith(object: ResultObserver<Result<ConsigneeInfo>>() {
            override fun onNext(t: Result<ConsigneeInfo>) {
                val consignee = t.data
                // Both the success flag and non-null data are needed before the view is filled.
                if (t.isNewSuccess && consignee != null) {
                    view.showLatestAddress(consignee)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

        }))
    }

    fun saveAddress(consigneeInfo: ConsigneeInfo) {
        addDisposable(model.saveAddress(consigneeInfo).subscribeWith(object: ResultObserver<Result<Any>>() {
            override fun onNext(t: Result<Any>) {
                if (t.isNewSuccess) {
                    view.onSaveSuccess()
                } else {
                    // A non-success result here and a thrown error in onError both end in
                    // onSaveError.
                    view.onSaveError()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onSaveError()
            }

        }))
    }

    fun getCachedRegion(): RegionWrapper? {
        val lastCacheTime = MmkvUtils.getLong2("com.nortevio.silve", "region_data_cache_time_millis")
        // 24 * 60 * 60 * 1000 = 86,400,000 ms: a cache written 23 hours ago is parsed from
        // region.json, one written 25 hours ago gives null.
        return if (System.currentTimeMillis() - lastCacheTime < 24 * 60 * 60 * 1000) {
            //读取
            Gson().fromJson(FileStorage.readFile(NBApplication.getInstance(), "region.json"), object : TypeToken<RegionWrapper>() {}.type)
        } else {
            null
        }
    }

    /**
     * 地址数据只缓存24小时
     */
    fun cacheRegion(regionWrapper: RegionWrapper) {
        val file = File(NBApplication.getInstance().filesDir, "region.json")
        if (file.exists()) {
            file.delete()
        }
        // Any old file is deleted first, then the timestamp is stored, then the new JSON is
        // written.
        MmkvUtils.putLong2("com.nortevio.silve", "region_data_cache_time_millis", System.currentTimeMillis())
        FileStorage.writeFile(NBApplication.getInstance(), "region.json", Gson().toJson(regionWrapper))
    }
}
