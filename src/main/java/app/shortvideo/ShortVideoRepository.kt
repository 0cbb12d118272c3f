/*
 * Builds requests for the short-video screens against a shared API. Some methods return the
 * Observable<Result> with delivery moved to the main thread, leaving subscription and result
 * handling to the caller. The rest wrap the request in a new ResourceFetcher per call and return
 * its data, as getAuthorVideoList does with MutableLiveData<Resource>. Token and device fields are
 * read each time a request is built, so a change of user affects only later calls.
 */
package app.shortvideo

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.base.arch.ResourceFetcher
import app.router.AppHelper
import app.user.UserHelper
import app.util2.DeviceInfo2
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.NewStockApiV2
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.AuthorShortVideoListRequest
import com.sina.ggt.httpprovider.data.headline.CommentBean
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.httpprovider.data.headline.ShortVideoUrlBean
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ShortVideoRepository {

    /**
     * Created on first use and then shared by every request of this instance, including
     * AuthorVideoListFetcher, which reaches it through repository.
     */
    private val api: NewStockApiV2 by lazy {
        HttpApiFactory.getNewStockApiV2()
    }

    /**
     * Each call makes a new fetcher, and createObservable ignores page, so the same request is
     * sent whatever page the fetcher asks for.
     */
    fun getShortVideoDetail2(videoId: String?) = object : ResourceFetcher<ShortVideoInfo>() {
        override fun createObservable(page: Int): Observable<Result<ShortVideoInfo>> {
            return api.getShortVideoDetail(videoId, DeviceInfo2.bundleId, AppHelper.user.token, DeviceInfo2.productId)
        }
    }.data

    /**
     * observeOn only moves delivery of the result to the main thread; the thread the request runs
     * on is not set here.
     */
    fun getVideoComments(articleId: String?, page: Number?): Observable<Result<List<CommentBean>>> {
        return api.getVideoCommentList(articleId, page, AppHelper.user.token, DeviceInfo2.productId, DeviceInfo2.packageName)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updatePublishComment(
        pageId: String?,
        content: String?,
        parentId: String?
    ): Observable<Result<Any>> {
        // The API takes parentId before content, the reverse of this method's parameters.
        // publishComment sends the same request but wraps it in a fetcher.
        return api.updatePublishComment(pageId, parentId, content, AppHelper.user.token, DeviceInfo2.productId, "android")
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * cursor is passed through unchanged; AuthorVideoListFetcher uses authorId to pick the
     * endpoint.
     */
    fun getAuthorVideoList(authorId: String?, cursor: Long?): MutableLiveData<Resource<List<ShortVideoInfo>>> {
        return AuthorVideoListFetcher(authorId, this, cursor).data
    }

    fun fetchVideoUrl(videoId: String?) = ShortVideoUrlFetcher(videoId).data

    fun deleteComment(shortVideoId: String?, commentId: String?): Observable<Result<Boolean>> {
        return api.deleteMimeComment(shortVideoId, commentId, AppHelper.user.token, DeviceInfo2.productId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun cancelShortVideoLike(videoId: String?) = object : ResourceFetcher<LikeStateBean>() {
        override fun createObservable(page: Int): Observable<Result<LikeStateBean>> {
            return api.doShortVideoArticleCancelLike(videoId, AppHelper.user.token, DeviceInfo2.productId)
        }
    }.data

    fun followAuthor(authorId: String?) = object : ResourceFetcher<RecommendAuthor>() {
        override fun createObservable(page: Int): Observable<Result<RecommendAuthor>> {
            // Follow and unfollow send service and application ids and a fixed "0" in place of the
            // product id.
            return api.doUserConcern(authorId, AppHelper.user.token, AppHelper.service2, AppHelper.applicationId, "0")
        }
    }.data

    fun likeShortVideo(videoId: String?) = object : ResourceFetcher<LikeStateBean>() {
        override fun createObservable(page: Int): Observable<Result<LikeStateBean>> {
            return api.doShortVideoArticleLike(videoId, AppHelper.user.token, DeviceInfo2.productId)
        }
    }.data

    fun unfollowAuthor(authorId: String?) = object : ResourceFetcher<RecommendAuthor>() {
        override fun createObservable(page: Int): Observable<Result<RecommendAuthor>> {
            return api.disUserConcern(authorId, AppHelper.user.token, AppHelper.service2, AppHelper.applicationId, "0")
        }
    }.data

    /**
     * Only the video id is sent, with no user token.
     */
    fun shareShortVideo(videoId: String?) = object : ResourceFetcher<Long>() {
        override fun createObservable(page: Int): Observable<Result<Long>> {
            return api.doShareShortVideo(videoId)
        }
    }.data

    fun cancelCommentLike(videoId: String?, commentId: String?): Observable<Result<LikeStateBean>> =
        api.doCommentCancelLike(videoId, commentId, AppHelper.user.token, DeviceInfo2.productId)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Comment like and cancel go straight to the caller as Observables, unlike video like and
     * cancel, which are wrapped in fetchers.
     */
    fun likeComment(videoId: String?, commentId: String?): Observable<Result<LikeStateBean>> =
        api.doCommentLike(videoId, commentId, AppHelper.user.token, DeviceInfo2.productId)
            .observeOn(AndroidSchedulers.mainThread())


    fun publishComment(
        pageId: String?,
        content: String?,
        parentId: String?
    ) = object : ResourceFetcher<Any>() {
        override fun createObservable(page: Int): Observable<Result<Any>> {
            return api.updatePublishComment(pageId, parentId, content, AppHelper.user.token, DeviceInfo2.productId, "android")
        }
    }.data

    class AuthorVideoListFetcher(
        private val authorId: String?,
        private val repository: ShortVideoRepository,
        private val cursor: Long?
    ) : ResourceFetcher<List<ShortVideoInfo>>() {

        override fun createObservable(page: Int): Observable<Result<List<ShortVideoInfo>>> {
            // isEmpty treats null and "" alike: a null authorId asks for the general list from
            // cursor, while a non-empty id sends an author-specific request that carries
            // UserHelper's token rather than AppHelper.user.token.
            return if (TextUtils.isEmpty(authorId))
                repository.api.getShortVideoList(cursor, DeviceInfo2.packageName, "hxg_dsp")
            else
                repository.api.getAuthorShortVideoList(
                    AuthorShortVideoListRequest(
                        authorId,
                        cursor,
                        DeviceInfo2.packageName,
                        "hxg_dsp",
                        UserHelper.instance.token
                    )
                )
        }
    }

    fun getLivingInfo(videoId: String?) = object : ResourceFetcher<List<VideoLivingInfo>>() {
        override fun createObservable(page: Int): Observable<Result<List<VideoLivingInfo>>> {
            return api.getLiving(videoId)
        }
    }.data

    /**
     * Uses a separate video API from HttpApiFactory, fetched on each createObservable call rather
     * than held like api.
     */
    class ShortVideoUrlFetcher(private val videoId: String?) : ResourceFetcher<ShortVideoUrlBean>() {
        override fun createObservable(page: Int): Observable<Result<ShortVideoUrlBean>> {
            return HttpApiFactory.getNewVideoApiV2().fetchShortVideoUrl(videoId)
        }
    }
}
