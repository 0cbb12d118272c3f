/*
 * Exposes each short-video action as a trigger/result pair: a trigger function writes a private
 * MutableLiveData, and the matching switchMap result calls the repository with that value and
 * mirrors the LiveData it returns. A switchMap result runs only while something observes it, and
 * each new trigger value drops the source from the previous call. The class also holds a
 * position-plus-list value for sharing, a guide flag persisted through MmkvUtils, and one
 * live-status message subscription. That subscription is replaced on each subscribe and released
 * in onDestroy.
 */
package com.soltetec.newstar.module.headline.shortvideo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.shortvideo.ShortVideoRepository
import app.util.MmkvUtils
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.httpprovider.data.headline.ShortVideoUrlBean
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.newstare.NewStareConnectionApi

class ShortVideoModel : LifecycleViewModel() {

    /**
     * Kept so subscribeLivingStatus can cancel the previous subscription before replacing it, and
     * so onDestroy can release the last one.
     */
    private var livingStatusSubscription: CommonSubscription? = null

    /**
     * Created only when liveStatus is first read; it is fed solely by the subscription callback in
     * subscribeLivingStatus.
     */
    private val liveStatusLazy = lazy { MutableLiveData<LiveStatusInfo>() }

    val liveStatus get() = liveStatusLazy.value

    private val repositoryLazy = lazy { ShortVideoRepository() }

    val repository: ShortVideoRepository
        get() = repositoryLazy.value

    /**
     * Each trigger below is written with value, which must happen on the main thread. Every write,
     * even of an equal value, runs the switchMap function again and so makes a new repository
     * call.
     */
    private val videoListTrigger = MutableLiveData<ShortVideListParams>()

    private val likeTrigger = MutableLiveData<String>()

    private val cancelLikeTrigger = MutableLiveData<String>()

    private val doUserConcernTrigger = MutableLiveData<String>()

    private val disUserConcernTrigger = MutableLiveData<String>()

    private val shareTrigger = MutableLiveData<String>()

    private val videoUrlTrigger = MutableLiveData<String>()

    private val publishCommentTrigger = MutableLiveData<CommentPublishParams>()

    //消息tab头条详情
    private val messageDetailTrigger = MutableLiveData<String>()

    /**
     * Holds a start position with its list; it is written only by setPositionList and read through
     * positionList.
     */
    private val positionListData = MutableLiveData<ShortVideoListParams>()

    val positionList: LiveData<ShortVideoListParams>
        get() = positionListData

    //正在直播的视频集合
    private val videoLivingTrigger = MutableLiveData<String>()

    /**
     * 创作者视频作品数据源监听事件
     */
    val videoListResult: LiveData<Resource<List<ShortVideoInfo>>> =
        Transformations.switchMap(videoListTrigger) { (sortTimestamp, authorId) ->
            repository.getAuthorVideoList(authorId, sortTimestamp)
        }

    /**
     * 点赞短视频
     */
    val likeResult: LiveData<Resource<LikeStateBean>> = Transformations.switchMap(likeTrigger) {
        repository.likeShortVideo(it)
    }

    /**
     * 取消点赞短视频
     */
    val cancelLikeResult: LiveData<Resource<LikeStateBean>> = Transformations.switchMap(cancelLikeTrigger) {
        repository.cancelShortVideoLike(it)
    }


    /**
     * 关注作者
     */
    val doUserConcernResult: LiveData<Resource<RecommendAuthor>> =
        Transformations.switchMap(doUserConcernTrigger) { authorId ->
            repository.followAuthor(
                authorId
            )
        }

    /**
     * 取消关注作者
     */
    val disUserConcernResult: LiveData<Resource<RecommendAuthor>> =
        Transformations.switchMap(disUserConcernTrigger) { authorId ->
            repository.unfollowAuthor(
                authorId
            )
        }

    /**
     * 转发短视频
     */
    val shareResult: LiveData<Resource<Long>> = Transformations.switchMap(shareTrigger) {
        repository.shareShortVideo(it)
    }

    /**
     * 获取视频url
     */
    val videoUrlResult: LiveData<Resource<ShortVideoUrlBean>> = Transformations.switchMap(videoUrlTrigger) {
        repository.fetchVideoUrl(it)
    }

    /**
     * 获取正在直播直播状态
     */
    val videoLivingResult: LiveData<Resource<List<VideoLivingInfo>>> =
        Transformations.switchMap(videoLivingTrigger) { authorIds ->
            repository.getLivingInfo(authorIds)
        }

    /**
     * 发布评论
     */
    val publishCommentResult: LiveData<Resource<Any>> = Transformations.switchMap(publishCommentTrigger) {
        // Arguments go in as newsId, content, parentId, which is not the field order of
        // CommentPublishParams. They are matched here by name, so keep them matched by name when
        // either side changes.
        repository.publishComment(it.newsId, it.content, it.parentId)
    }

    //消息tab头条详情
    val messageDetailResult: LiveData<Resource<ShortVideoInfo>> =
        Transformations.switchMap(messageDetailTrigger) { newsId ->
            repository.getShortVideoDetail2(newsId)
        }

    fun triggerDisUserConcern(authorId: String?) {
        // A null authorId is passed through unchanged to the repository call.
        disUserConcernTrigger.value = authorId
    }

    fun triggerLike(newsId: String?) {
        likeTrigger.value = newsId
    }

    fun triggerCancelLike(newsId: String?) {
        cancelLikeTrigger.value = newsId
    }

    fun triggerShare(shareId: String?) {
        shareTrigger.value = shareId
    }

    fun triggerDoUserConcern(authorId: String?) {
        doUserConcernTrigger.value = authorId
    }

    fun setPositionList(position: Int, list: List<ShortVideoInfo>) {
        // An ArrayList is stored as the same instance, so later changes the caller makes to it
        // show up in the posted value. Any other List is copied; for example, listOf(a, b) becomes
        // a new ArrayList [a, b].
        if (list is ArrayList) {
            positionListData.value = ShortVideoListParams(position, list)
        } else {
            positionListData.value = ShortVideoListParams(position, ArrayList(list))
        }
    }

    fun triggerVideoUrl(shareId: String?) {
        videoUrlTrigger.value = shareId
    }


    fun triggerVideoLiving(ids: String?) {
        // Null becomes an empty string, so getLivingInfo always receives a non-null id string.
        videoLivingTrigger.value = ids ?: ""
    }

    //消息tab头条详情
    fun triggerMessageDetail(newsId: String?) {
        messageDetailTrigger.value = newsId
    }

    /**
     * 触发获取视频列表操作
     */
    fun triggerVideoList(sortTimestamp: Long?, authorId: String? = null) {
        // With no authorId given, the pair is (sortTimestamp, null).
        videoListTrigger.value = ShortVideListParams(sortTimestamp, authorId)
    }

    //是否已经提示过发布视频了
    fun isUpVideoGuideShown() =
        MmkvUtils.getBooleanOrDefault(
            "mmkv_short_video_file_name",
            "mmkv_short_up_video_guide",
            false
        )

    fun setUpVideoGuideShown(show: Boolean) {
        // Writes the same file name and key that isUpVideoGuideShown reads; until this is first
        // called, that read returns false.
        MmkvUtils.putBoolean2(
            "mmkv_short_video_file_name",
            "mmkv_short_up_video_guide",
            show
        )
    }

    fun subscribeLivingStatus() {
        // Cancels any earlier subscription first, so repeated calls keep one listener rather than
        // stacking them. On the first call the field is still null.
        NewStareConnectionApi.unSub(livingStatusSubscription)
        livingStatusSubscription = NewStareConnectionApi.livingStatus(object :
            IMessageListener<MqResult<LiveStatusInfo>>() {
            override fun onMessage(result: MqResult<LiveStatusInfo>?) {
                val message: LiveStatusInfo? = result?.data
                // Messages with no data are dropped. Only the cmd "miniliveVideoStatus" reaches
                // liveStatus.
                if (message == null) {
                    return
                } else {
                    if ("miniliveVideoStatus" == result?.cmd) {
                        // Uses postValue because it may be called from any thread, unlike the
                        // value writes used by the triggers.
                        liveStatus.postValue(message)
                    }
                }
            }
        })
    }

    fun publishComment(newsId: String?, parentId: String?, content: String?) {
        publishCommentTrigger.value = CommentPublishParams(newsId, parentId, content)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The receiver of apply is the field itself, so it is passed to unSub as-is, even when it
        // is null.
        livingStatusSubscription.apply {
            NewStareConnectionApi.unSub(this)
        }
    }

    /**
     * Destructured by position in videoListResult, with component1 as sortTimestamp and component2
     * as authorId. Reordering these fields would swap the arguments to getAuthorVideoList.
     */
    data class ShortVideListParams(
        var sortTimestamp: Long?,
        var authorId: String?
    )

    /**
     * The list is typed ArrayList; setPositionList copies any other List into one before building
     * this.
     */
    data class ShortVideoListParams(
        var position: Int,
        var list: ArrayList<ShortVideoInfo>
    )

    /**
     * Carries the three publishComment arguments to publishCommentResult, in the same order as
     * publishComment declares them.
     */
    data class CommentPublishParams(
        var newsId: String?,
        var parentId: String?,
        var content: String?
    )

}
