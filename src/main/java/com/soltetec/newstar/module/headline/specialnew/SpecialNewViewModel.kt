/*
 * Loads the data for a topic page (banners, two kinds of recommend list, paged topic content and a
 * news feed) and publishes each result to its own LiveData. Apart from banners, which get a plain
 * list, results are wrapped in Resource, and failures post an error with an empty list. Requests
 * run through RxJava 1 subscribers, an RxJava 2 observer, or the coroutine from launchInScope. The
 * banner and news loads each cancel their own previous request before starting, and read flags go
 * through ReadStateCache so that items marked read here come back flagged in later news pages.
 */
package com.soltetec.newstar.module.headline.specialnew

import androidx.lifecycle.MutableLiveData
import app.banner3.BannerPosition
import app.banner3.BannerRepository
import app.banner3.ContentType2
import app.base.arch.ApiResultException
import app.base.arch.ResultObserver
import app.cache.ReadStateCache
import app.util.DateUtil
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.ColCode
import com.sina.ggt.httpprovider.data.MainNewsInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.YTNewsList
import com.sina.ggt.httpprovider.data.headline.SpecialNewData
import headline.HeadlineRepository
import io.reactivex.disposables.Disposable
import rx.Subscription
import subscriber.ApiSubscriber

/**
 * @Description 专题模块viewModel
 */
class SpecialNewViewModel : LifecycleViewModel() {
    /**
     * Created lazily on the first call that needs it.
     */
    private val repository: HeadlineRepository by lazy { HeadlineRepository() }

    /**
     * Both the error and the null-data paths post an empty list, so observers receive a list
     * rather than null from this class.
     */
    val banners = MutableLiveData<List<BannerData>>()
    val recommendLiveData = MutableLiveData<Resource<List<RecommendInfo>>>()
    val recommendCodeLiveData = MutableLiveData<Resource<List<RecommendInfo>>>()
    val specialNewsLiveData = MutableLiveData<Resource<List<SpecialNewData>>>()
    val mainNewsLiveData = MutableLiveData<Resource<List<MainNewsInfo>>>()

    /**
     * Held so the request can be cancelled later; the banner and news handles are replaced on each
     * new load after the old one is cancelled.
     */
    private var recommendSubscription: Subscription? = null
    private var bannerSubscription: Subscription? = null
    private var newsDisposable: Disposable? = null

    fun markNewsRead(mainNewsInfo: MainNewsInfo) {
        // The read cache is keyed by newsId, so items without an id are neither flagged nor
        // persisted.
        if (mainNewsInfo.newsId.isNullOrEmpty()) return
        mainNewsInfo.hasRead = true
        // Persisting the id lets loadNews set hasRead again when the item appears in a later
        // response.
        ReadStateCache.markFileRead(mainNewsInfo.newsId)
    }

    /**
     * Banner位置code加载
     */
    fun loadBanners(position: String? = BannerPosition.BANNER_ZT.value) {
        // Cancels any banner request still running so an older response cannot post after a newer
        // one.
        bannerSubscription?.unsubscribe()
        bannerSubscription =
            BannerRepository.fetchBannersRx(ContentType2.ACTIVITY_TYPE.value, position.orEmpty())
                .subscribe(object :
                    ApiSubscriber<Result<List<BannerData>>>() {
                    override fun onError(exception: ApiResultException?) {
                        super.onError(exception)
                        banners.postValue(listOf())
                    }

                    override fun onNext(t: Result<List<BannerData>>) {
                        banners.postValue(t.data ?: listOf())
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the latest recommend subscription is released here, because each loadRecommendList
        // call replaces the field.
        recommendSubscription?.unsubscribe()
    }

    /**
     * 获取精选列表
     */
    fun loadRecommendList(sendColCode: String, pageSize: Int? = 20, offset: Long? = 0L, preferAppImage: Boolean? = false) {
        // A null offset is sent as 0, which requests the first page.
        recommendSubscription =
            repository.fetchNews(sendColCode, pageSize, offset ?: 0L).subscribe(object :
                ApiSubscriber<Result<List<RecommendInfo>>>() {
                override fun onError(exception: ApiResultException?) {
                    super.onError(exception)
                    recommendLiveData.postValue(Resource.error(exception?.message, listOf()))
                }

                override fun onNext(result: Result<List<RecommendInfo>>) {
                    if (result.isNewSuccess()) {
                        // apply returns the same list, so the image fields are filled in place
                        // before that list is posted.
                        recommendLiveData.postValue(Resource.success(result.data.apply {
                            forEach { recommendInfo ->
                                recommendInfo.cusImageUrl = if (preferAppImage == true) {
                                    if (!recommendInfo.appImageUrlList.isNullOrEmpty()) recommendInfo.appImageUrlList[0] else ""
                                } else {
                                    if (!recommendInfo.attribute.appImageUrlListTwo.isNullOrEmpty()) {
                                        recommendInfo.attribute.appImageUrlListTwo
                                    } else {
                                        if (!recommendInfo.appImageUrlList.isNullOrEmpty()) recommendInfo.appImageUrlList[0] else ""
                                    }
                                }
                            }
                        }))
                    } else {
                        recommendLiveData.postValue(Resource.error(result.message, listOf()))
                    }
                }
            })
    }

    /**
     * 获取精选列表
     */
    fun loadRecommendCodeList(sendColCode: String, pageSize: Int? = 6, offset: Long? = 0L) {
        // No handle is stored, so concurrent calls for different columns all post to the same
        // LiveData as their responses arrive.
        repository.fetchNews(sendColCode, pageSize, offset ?: 0L).subscribe(object : ApiSubscriber<Result<List<RecommendInfo>>>() {
            override fun onError(exception: ApiResultException?) {
                super.onError(exception)
                recommendCodeLiveData.postValue(Resource.error(exception?.message, listOf()))
            }

            override fun onNext(result: Result<List<RecommendInfo>>) {
                if (result.isNewSuccess()) {
                    val news = Resource.success(result.data).apply {
                        // Tags the result with its column code so observers can tell which request
                        // a posted list belongs to.
                        this.codeExtra = sendColCode
                    }
                    news.data?.forEach { recommendInfo ->
                        recommendInfo.cusImageUrl = if (!recommendInfo.appImageUrlList.isNullOrEmpty()) {
                            recommendInfo.appImageUrlList[0]
                        } else {
                            ""
                        }
                    }
                    recommendCodeLiveData.postValue(news)
                } else {
                    recommendCodeLiveData.postValue(Resource.error(result.message, listOf()))
                }
            }
        })
    }

    /**
     * 加载专题数据 协程实现
     */
    fun loadSpecialNewData(id: Long?, page: Int) {
        launchInScope {
            // A null id is sent as 0.
            val result = repository.loadSpecialNews(id ?: 0L, page)
            // A null result is treated as a failure and posts an error whose message is null.
            if (result != null && result.isNewSuccess()) {
                specialNewsLiveData.postValue(Resource.success(result.data.data))
            } else {
                specialNewsLiveData.postValue(Resource.error(result?.message, listOf()))
            }
        }
    }

    /**
     * 加载资讯
     */
    fun loadNews(offset: Long?, page: Int) {
        // Drops the previous feed request so only the newest page can post.
        newsDisposable?.dispose()
        newsDisposable = HttpApiFactory.getHeadLineApi()
            .fetchNews(ColCode(mutableListOf("hxg-xcx-tsag"), sortTimestamp = offset))
            .subscribeWith(object : ResultObserver<Result<YTNewsList>>() {
                override fun onNext(result: Result<YTNewsList>) {
                    // A successful response with a missing or empty list is still posted as an
                    // error, using the response message.
                    if (result.isNewSuccess() && !result.data?.data.isNullOrEmpty()) {
                        mainNewsLiveData.postValue(Resource.success(result.data.data?.map { newsInfo ->
                            MainNewsInfo(
                                newsId = newsInfo.newsId,
                                newsTitle = newsInfo.title.orEmpty(),
                                source = newsInfo.source,
                                dataType = newsInfo.dataType,
                                appImageUrlList = newsInfo.appImageUrlList,
                                showTime = DateUtil.parseDateTime(newsInfo.showTime),
                                sortTimestamp = newsInfo.sortTimestamp,
                                hitCount = newsInfo.hitCount,
                                ext = newsInfo.ext,
                                baseHitCount = newsInfo.baseHitCount,
                                topStatus = newsInfo.topStatus,
                                subImageUrl = newsInfo.subImageUrl,
                                labels = newsInfo.labels,
                                author = newsInfo.author,
                                columnBeans = newsInfo.columnBeans,
                                introduction = newsInfo.introduction
                            ).apply {
                                // Skips the cache lookup for items without an id, so their hasRead
                                // keeps the constructor default.
                                if (newsInfo.newsId.isNullOrEmpty()) return@apply
                                hasRead = ReadStateCache.isFileRead(newsInfo.newsId)
                            }
                        }))
                    } else {
                        mainNewsLiveData.postValue(Resource.error(result.message, listOf()))
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Transport failures post the throwable's message with an empty list, the same
                    // shape as a failed result.
                    mainNewsLiveData.postValue(Resource.error(e.message, listOf()))
                }
            })
    }
}
