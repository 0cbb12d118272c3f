/*
 * Fetches two banner lists, top and home, and publishes each through its own LiveData. Both
 * loaders cancel their previous request, fetch activity-type banners for their own position, then
 * post the data or an empty list. Separate subscriptions keep the two loads independent.
 */
package com.soltetec.newstar.module.home.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.banner3.BannerPosition
import app.banner3.BannerRepository
import app.banner3.ContentType2
import app.base.arch.ApiResultException
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import rx.Subscription
import subscriber.ApiSubscriber

class NewHomeViewModel : LifecycleViewModel() {
    private var homeBannerSubscription: Subscription? = null
    private var topBannerSubscription: Subscription? = null

    val homeBanners = MutableLiveData<List<BannerData>>()
    val topBanners = MutableLiveData<List<BannerData>>()

    fun loadTopBanners() {
        // Cancelling first stops a slower, older response from posting after a newer one and
        // overwriting it.
        topBannerSubscription?.unsubscribe()

        val bannerType = ContentType2.ACTIVITY_TYPE.value
        val position = BannerPosition.HXG_SYBANNER_TOP.value
        val observable =
            BannerRepository.fetchBannersRx(bannerType, position)
        topBannerSubscription = observable.subscribe(object : ApiSubscriber<Result<List<BannerData>>>() {
            override fun onFailure(apiResultException: ApiResultException?) {
                super.onFailure(apiResultException)
                // On failure an empty list is posted, so observers still receive a value.
                topBanners.postValue(emptyList())
            }
            override fun onNext(result: Result<List<BannerData>>) {
                // A null result or null data also becomes an empty list, and postValue works from
                // any thread.
                topBanners.postValue(result?.data ?: emptyList())
            }
        })
    }

    fun loadHomeBanners() {
        homeBannerSubscription?.unsubscribe()

        val bannerType = ContentType2.ACTIVITY_TYPE.value
        // Same flow as loadTopBanners, differing only in the banner position and the LiveData
        // filled.
        val position = BannerPosition.BANNER_HOME.value
        val observable =
            BannerRepository.fetchBannersRx(bannerType, position)
        homeBannerSubscription = observable.subscribe(object : ApiSubscriber<Result<List<BannerData>>>() {
            override fun onFailure(apiResultException: ApiResultException?) {
                super.onFailure(apiResultException)
                homeBanners.postValue(emptyList())
            }
            override fun onNext(result: Result<List<BannerData>>) {
                homeBanners.postValue(result?.data ?: emptyList())
            }
        })
    }
}
