/*
 * Requests splash-screen banner activities and a room's previous-video list from the network
 * layer, and hands each result to callers as LiveData. getBannerData subscribes by itself and
 * writes the emitted result on the main thread. getPreviousVideos builds an anonymous
 * ResourceFetcher whose createObservable supplies the request, then returns that fetcher's data.
 */
package app.ralteza.repository

import androidx.lifecycle.MutableLiveData
import app.banner3.ActivityStatus
import app.banner3.ContentType2
import app.banner3.VisibilityStatus
import app.base.arch.ResourceFetcher
import app.base.arch.ResultObserver
import app.live.RouterNavigator
import app.network.api.NetworkApis
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.BannerDataResult
import com.sina.ggt.httpprovider.data.NewPreviousVideo
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class BannerRepository {

    /**
     * 获取闪屏的引流banner图
     */
    fun getBannerData(roomNo: String): MutableLiveData<BannerDataResult?> {
        // This is returned at once, before the request finishes, so observers get a value only
        // when onNext runs.
        val data = MutableLiveData<BannerDataResult?>()
        NetworkApis.bannerApi.getActivities(
            ActivityStatus.ACTIVITY_STATUS_NOW.value, ContentType2.SPLASH_TYPE.value,
            VisibilityStatus.HIDDEN_STATUS.value, 0, "",
            roomNo, RouterNavigator.getUser().md5Phone
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<BannerDataResult>() {
                override fun onNext(t: BannerDataResult) {
                    // Assigning value directly works because observeOn has moved delivery to the
                    // main thread, which LiveData requires for this setter.
                    data.value = t
                }
            })
        return data
    }

    /**
     * 获取往期视频列表
     */
    fun getPreviousVideos(
        roomNo: String, period: Int, currentPage: Boolean, switchType: Boolean,
        maxVideoNo: Int, totalVideoNo: Int
    ): MutableLiveData<Resource<List<NewPreviousVideo>>> {
        return object : ResourceFetcher<List<NewPreviousVideo>>() {
            override fun createObservable(index: Int): Observable<Result<List<NewPreviousVideo>>> {
                // The arguments reach the API in a different order from this method's parameters:
                // maxVideoNo, totalVideoNo, switchType, then currentPage. The index argument is
                // not used.
                return NetworkApis.newVideo2.getPreviousVideo(
                    roomNo, period, maxVideoNo, totalVideoNo, switchType, currentPage
                )
            }
        }.data
    }

}
