/*
 * Fetches an author's course videos and one banner, exposing each through LiveData for the
 * fragment to observe. The banner request is chained after the video request ends, whether it
 * fails or completes.
 */
package com.soltetec.newstar.module.headline.publisher.course

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.banner3.BannerPosition
import app.banner3.BannerRepository
import app.banner3.ContentType2
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import publisher2.CourseListRepository

class PublisherCourseViewModel : LifecycleViewModel() {

    private val apiService : CourseListRepository by lazy { CourseListRepository() }

    private var shortVideos = MutableLiveData<List<ShortVideoInfo>>()
    val shortVideosLiveData: LiveData<List<ShortVideoInfo>>
        get() {
            return shortVideos
        }
    val bannerLiveData = MutableLiveData<BannerData>()
    fun loadBanners() {
        BannerRepository.loadBannerList(
            ContentType2.ACTIVITY_TYPE.value, BannerPosition.HXGLXZL_DB.value, {
                if (it.isNotEmpty()) {
                    // Only the first banner is published; an empty list or a failure leaves the
                    // current value unchanged.
                    bannerLiveData.value = it.first()
                }
            }, {})
    }

    fun loadVideos(teacherId: String) {
        // Results are observed on the main thread because LiveData.value may only be set there.
        apiService.fetchCourseList(teacherId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            shortVideos.value = it.data
        }, {
            // Publishing null makes the fragment show its empty state.
            shortVideos.value = null
            loadBanners()
        }, {
            loadBanners()
        })
    }
}
