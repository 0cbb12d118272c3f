/*
 * Sends the network requests for saved content: collecting and uncollecting, fetching paged
 * collect, read and thumbs-up lists, and liking or unliking a comment. The suspend functions wrap
 * each API call in the inherited request helper and return its Resource, or null. like and
 * cancelLike instead build a ResourceFetcher subclass whose observable delivers results on the
 * Android main thread, and return that fetcher's LiveData.
 */
package app.eldavio

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResourceFetcher
import app.base.mvvm.BaseRepository
import app.router.AppHelper
import app.util2.DeviceInfo2
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.eldavio.CollectListData
import com.sina.ggt.httpprovider.data.eldavio.CollectRequest
import com.sina.ggt.httpprovider.data.eldavio.SaveCollect
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class HistoricalEldaVioRepository : BaseRepository() {


    /**
     * collect and unCollect send the same SaveCollect(id, type) body and differ only in the
     * endpoint they call.
     */
    suspend fun collect(
        id: String,
        type: Int
    ): Resource<Any>? {
        return request { HttpApiFactory.getNewStockApiV2().collect(SaveCollect(id, type)) }
    }

    suspend fun unCollect(
        id: String,
        type: Int
    ): Resource<Any>? {
        return request { HttpApiFactory.getNewStockApiV2().unCollect(SaveCollect(id, type)) }
    }


    /**
     * Each page holds a fixed 20 entries, so the caller controls only the page number;
     * queryReadList and queryThumbsUpList use the same request shape.
     */
    suspend fun queryCollectList(
        page: Int
    ): Resource<CollectListData>? {
        return request {
            HttpApiFactory.getNewStockApiV2().queryCollectList(
                CollectRequest(
                    page,
                    20
                )
            )
        }
    }


    suspend fun queryReadList(
        page: Int
    ): Resource<CollectListData>? {
        return request {
            HttpApiFactory.getNewStockApiV2().queryReadList(
                CollectRequest(
                    page,
                    20
                )
            )
        }
    }

    suspend fun queryThumbsUpList(
        page: Int
    ): Resource<CollectListData>? {
        return request {
            HttpApiFactory.getNewStockApiV2().queryThumbsUpList(
                CollectRequest(
                    page,
                    20
                )
            )
        }
    }

    /**
     * Each call creates a new fetcher and so a new LiveData, so callers must observe the instance
     * returned by this call.
     */
    fun cancelLike(id: String?, commentId: String?): MutableLiveData<Resource<LikeStateBean>> {
        return CancelLikeSource(id, commentId).data
    }

    fun like(id: String?, commentId: String?): MutableLiveData<Resource<LikeStateBean>> {
        return LikeSource(id, commentId).data
    }

    private class CancelLikeSource(
        private val id: String?,
        private val commentId: String?
    ) : ResourceFetcher<LikeStateBean>() {

        /**
         * The index argument is unused, and the user token and product id are read each time the
         * observable is created, so the request carries the values current at that moment.
         */
        override fun createObservable(index: Int): Observable<Result<LikeStateBean>> {
            return HttpApiFactory.getNewStockApiV2()
                .doCommentCancelLike(
                    id,
                    commentId,
                    AppHelper.user.token,
                    DeviceInfo2.productId
                ).observeOn(
                    AndroidSchedulers.mainThread()
                )
        }
    }


    /**
     * Mirrors CancelLikeSource with the same arguments, but calls doCommentLike.
     */
    private class LikeSource(
        private val id: String?,
        private val commentId: String?
    ) : ResourceFetcher<LikeStateBean>() {

        override fun createObservable(index: Int): Observable<Result<LikeStateBean>> {
            return HttpApiFactory.getNewStockApiV2()
                .doCommentLike(
                    id,
                    commentId,
                    AppHelper.user.token,
                    DeviceInfo2.productId
                ).observeOn(
                    AndroidSchedulers.mainThread()
                )
        }
    }
}
