/*
 * Exposes fund-page data as LiveData of Resource values, each backed by its own ResourceFetcher
 * subclass. Every fetch method builds a fresh loader from its arguments and returns that loader's
 * data, so repeated calls never share a loader or its LiveData. The loaders differ only in
 * createObservable, which names the remote call. None of them reads the page argument, so each
 * loader makes the same request whatever page the base class passes.
 */
package fund

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResourceFetcher
import app.banner3.fetchNewBannerList
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SubjectColumnInfo
import com.sina.ggt.httpprovider.data.fund.FundAssetsModel
import com.sina.ggt.httpprovider.data.fund.FundExplosionModel
import com.sina.ggt.httpprovider.data.fund.FundExplosionParamsBody
import com.sina.ggt.httpprovider.data.fund.FundParamsBody
import io.reactivex.Observable
import icon.IconPlacement

class FundRepository {

    fun fetchFundAssets(): MutableLiveData<Resource<FundAssetsModel>> {
        return FundAssetsLoader().data
    }

    fun fetchBanners(adType: String, position: String): MutableLiveData<Resource<List<BannerData>>> {
        return BannerLoader(adType, position).data
    }

    fun fetchIconList(): MutableLiveData<Resource<List<IconListInfo>>> {
        return IconListLoader().data
    }

    fun fetchSubjectColumn(subjectCode : String): MutableLiveData<Resource<SubjectColumnInfo>> {
        return SubjectColumnLoader(subjectCode).data
    }

    fun fetchFundExplosion(body: FundExplosionParamsBody): MutableLiveData<Resource<FundExplosionModel>> {
        return FundExplosionLoader(body).data
    }

    class FundAssetsLoader : ResourceFetcher<FundAssetsModel>() {
        /**
         * A new FundParamsBody is built on each call, so the request carries only whatever default
         * values that class holds.
         */
        override fun createObservable(putPage: Int): Observable<Result<FundAssetsModel>> {
            val params = FundParamsBody()
            return HttpApiFactory.getFundApi().fetchFundAssetsData(params)
        }
    }

    /**
     * adType and position are kept as properties so createObservable can forward them unchanged to
     * fetchNewBannerList.
     */
    class BannerLoader(val adType: String, val position: String) : ResourceFetcher<List<BannerData>>() {
        override fun createObservable(page: Int): Observable<Result<List<BannerData>>> {
            return fetchNewBannerList(adType, position)
        }
    }

    class IconListLoader : ResourceFetcher<List<IconListInfo>>() {
        override fun createObservable(page: Int): Observable<Result<List<IconListInfo>>> {
            // The icon request fixes both the package-style identifier and the FUND_MAIN_BOX
            // placement, which is why this loader takes no arguments.
            return HttpApiFactory.getNewStockApiV2()
                .getIcons("com.nortevio.silver", IconPlacement.FUND_MAIN_BOX.value)
        }
    }

    class SubjectColumnLoader(val subjectCode: String) : ResourceFetcher<SubjectColumnInfo>() {
        override fun createObservable(page: Int): Observable<Result<SubjectColumnInfo>> {
            return HttpApiFactory.getFundApi().fetchFundColumnData(subjectCode)
        }
    }

    /**
     * The body is passed through untouched, so callers must fill in the explosion parameters
     * before fetching.
     */
    class FundExplosionLoader(val body: FundExplosionParamsBody) : ResourceFetcher<FundExplosionModel>() {
        override fun createObservable(page: Int): Observable<Result<FundExplosionModel>> {
            return HttpApiFactory.getFundApi().fetchFundExplosionData(body)
        }
    }
}
