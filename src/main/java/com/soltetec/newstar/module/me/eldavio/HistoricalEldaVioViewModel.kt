/*
 * Backs a screen that shows collected, read and thumbs-up lists, and that likes or unlikes items
 * and their comments. Like actions go through trigger LiveData, and switchMap turns each trigger
 * into a repository call whose LiveData becomes the matching result. List queries and
 * collect/uncollect run in viewModelScope coroutines and post into their own MutableLiveData. A
 * like request runs only after the view observes its result LiveData and a setter pushes a value.
 */
package com.soltetec.newstar.module.me.eldavio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.eldavio.HistoricalEldaVioRepository
import app.shortvideo.ShortVideoRepository
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.eldavio.CollectListData
import com.sina.ggt.httpprovider.data.eldavio.SupportId
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import kotlinx.coroutines.launch

class HistoricalEldaVioViewModel : LifecycleViewModel() {
    private val repository by lazy { HistoricalEldaVioRepository() }
    private val cacheRepository by lazy { ShortVideoRepository() }

    val likeTrigger = MutableLiveData<String>()
    val cancelLikeTrigger = MutableLiveData<String>()

    val commentLikeTrigger = MutableLiveData<SupportId>()
    val commentCancelTrigger = MutableLiveData<SupportId>()

    /**
     * Each new trigger value drops the previous repository LiveData, so only the latest request's
     * outcome is delivered. The mapping runs only while the result has an active observer.
     */
    val cancelLikeResult: LiveData<Resource<LikeStateBean>> = Transformations.switchMap(cancelLikeTrigger) { cacheRepository.cancelShortVideoLike(it) }
    val likeResult: LiveData<Resource<LikeStateBean>> = Transformations.switchMap(likeTrigger) { cacheRepository.likeShortVideo(it) }
    /**
     * Both ids are unpacked from the SupportId built in setCommentCancelTrigger and passed
     * unchanged, nulls included.
     */
    val commentCancelResult: LiveData<Resource<LikeStateBean>> = Transformations.switchMap(commentCancelTrigger) { repository.cancelLike(it.newsId, it.reviewId) }
    val commentLikeResult: LiveData<Resource<LikeStateBean>> = Transformations.switchMap(commentLikeTrigger) { repository.like(it.newsId, it.reviewId) }

    var collectListResult = MutableLiveData<Resource<CollectListData>>()

    /**
     * Each call starts its own coroutine, so overlapping page requests post in the order they
     * finish, not the order they were made. postValue may also deliver only the last of several
     * quick results.
     */
    fun queryCollectList(page: Int) {
        viewModelScope.launch {
            collectListResult.postValue(repository.queryCollectList(page))
        }
    }

    var readListResult = MutableLiveData<Resource<CollectListData>>()

    fun queryReadList(page: Int) {
        viewModelScope.launch {
            readListResult.postValue(repository.queryReadList(page))
        }
    }

    var thumbsListResult = MutableLiveData<Resource<CollectListData>>()

    fun queryThumbsList(page: Int) {
        viewModelScope.launch {
            thumbsListResult.postValue(repository.queryThumbsUpList(page))
        }
    }

    var unCollectResult = MutableLiveData<Resource<Any>>()

    /**
     * Both productId and type are forwarded unchanged, and every outcome, success or not, is
     * whatever Resource the repository returns.
     */
    fun unCollect(productId: String, type: Int) {
        viewModelScope.launch {
            unCollectResult.postValue(repository.unCollect(productId, type))
        }
    }

    var collectResult = MutableLiveData<Resource<Any>>()

    fun collect(productId: String, type: Int) {
        viewModelScope.launch {
            collectResult.postValue(repository.collect(productId, type))
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setCancelLikeTrigger(newsId: String?) {
        cancelLikeTrigger.value = newsId
    }

    fun setLikeTrigger(newsId: String?) {
        likeTrigger.value = newsId
    }

    /**
     * Wraps both ids in one SupportId, so a single trigger emission carries the full key for a
     * comment like.
     */
    fun setCommentCancelTrigger(newsId: String?, reviewId: String?) {
        commentCancelTrigger.value = SupportId(newsId = newsId, reviewId = reviewId)
    }

    fun setCommentLikeTrigger(newsId: String?, reviewId: String?) {
        commentLikeTrigger.value = SupportId(newsId = newsId, reviewId = reviewId)
    }
}
