/*
 * Builds fetchers for the signal radar screens over three APIs: the lazily created signal API, the
 * quote API and the stock API. Most methods return the fetcher's data LiveData of Resource values
 * directly, while createBulletinTask and createIconListTask hand back the fetcher itself. Only
 * fetchRankingSignals reshapes the response; the rest pass results through unchanged.
 */
package quatalia

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResourceFetcher
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.QuataLiaSignalApi
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo
import com.sina.ggt.httpprovider.data.aisignal.OpinionModelItem
import com.sina.ggt.httpprovider.data.aisignal.ShapeListData
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolRequest
import icon.IconPlacement
import io.reactivex.Observable

class QuataLiaRepository {

    /**
     * Built on first use by getQuataLiaApi; createBulletinTask asks the factory directly instead
     * of using it.
     */
    private val apiLazy: Lazy<QuataLiaSignalApi> = lazy { HttpApiFactory.getQuataLiaSignalApi() }

    fun getQuataLiaApi(): QuataLiaSignalApi {
        return apiLazy.value
    }

    fun fetchRankingSignals(
        count: Int
    ): MutableLiveData<Resource<List<BulletinInfo>>> {
        return object : ResourceFetcher<List<BulletinInfo>>() {
            override fun createObservable(page: Int): Observable<Result<List<BulletinInfo>>> {
                return getQuataLiaApi().fetchQuataLiaRankingData(count)
                    .map { response ->
                        Result<List<BulletinInfo>>().apply {
                            // Status fields are copied so the rebuilt Result reports the same
                            // outcome as the response.
                            msg = response.msg
                            code = response.code
                            currentTime = response.currentTime
                            val bulletinInfoList = mutableListOf<BulletinInfo>()
                            // A missing data block or missing list counts as empty.
                            val longSignals = (response.data?.longSignals
                                ?: emptyList()).take(3)
                            val shortSignals = (response.data?.shortSignals
                                ?: emptyList()).take(3)
                            // Both sides must have three signals or the list stays empty. Example:
                            // 5 long and 2 short yield no items; 4 long and 3 short yield the
                            // first 3 long then 3 short.
                            if (longSignals.isNotEmpty() && longSignals.size >= 3) {
                                if (shortSignals.isNotEmpty() && shortSignals.size >= 3) {
                                    bulletinInfoList.addAll(longSignals.take(3))
                                    bulletinInfoList.addAll(shortSignals.take(3))
                                }
                            }
                            data = bulletinInfoList
                        }
                    }
            }
        }.data
    }

    fun fetchOpinions(pageNo: Int, size: Int): MutableLiveData<Resource<List<OpinionModelItem>>> {
        return object : ResourceFetcher<List<OpinionModelItem>>() {
            override fun createObservable(page: Int): Observable<Result<List<OpinionModelItem>>> {
                // The page comes from pageNo, not from the fetcher's page argument.
                return getQuataLiaApi().fetchOpinionData(pageNo, size)
            }
        }.data
    }

    fun fetchShapeList(): MutableLiveData<Resource<ShapeListData>> {
        return object : ResourceFetcher<ShapeListData>() {
            override fun createObservable(page: Int): Observable<Result<ShapeListData>> {
                return HttpApiFactory.getHQNewApi2().getShapeListData()
            }
        }.data
    }

    fun fetchSignalPool(
        code: String?,
        timestamp: Long?,
        isTime: Boolean,
        size: Int,
        displayIndex: List<String>?
    ): MutableLiveData<Resource<SignalPoolData>> {
        return object : ResourceFetcher<SignalPoolData>() {
            override fun createObservable(page: Int): Observable<Result<SignalPoolData>> {
                // Nullable arguments go into the request as given.
                return HttpApiFactory.getNewStockApiV2().fetchSignalRadarPoolInfo(SignalPoolRequest(code, size, timestamp, isTime, displayIndex))
            }
        }.data
    }

    /**
     * Unlike the methods above, this returns the fetcher rather than its data.
     */
    fun createBulletinTask(version: Int): ResourceFetcher<List<BulletinInfo>> {
        return object : ResourceFetcher<List<BulletinInfo>>() {
            override fun createObservable(page: Int): Observable<Result<List<BulletinInfo>>> {
                return HttpApiFactory.getQuataLiaSignalApi().getBulletinInfo(version)
            }
        }
    }

    fun createIconListTask(): ResourceFetcher<List<IconListInfo>> {
        return object : ResourceFetcher<List<IconListInfo>>() {
            override fun createObservable(page: Int): Observable<Result<List<IconListInfo>>> {
                // Requests icons for a fixed app key and the value of the AI_LEIDA_ICON placement.
                val appKey = "com.nortevio.silver"
                val type = IconPlacement.AI_LEIDA_ICON.value
                return HttpApiFactory.getNewStockApiV2().getIcons(appKey, type)
            }
        }
    }
}
