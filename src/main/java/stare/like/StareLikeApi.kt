/*
 * Default methods that any implementing class inherits, for liking and unliking a news view point
 * or a comment on it. Each one builds its request from the shared new-stock API client. It then
 * moves delivery to the Android main thread, so subscribers can update views directly.
 */
package stare.like

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

interface StareLikeApi : BaseModel {
    /**
     * Comment calls also send a review id and a server id. View point calls need only the token
     * and the news id.
     */
    fun requestLikeComment(token: String, newsId: String, reviewId: String, serverId: String): Observable<Result<*>> {
        return HttpApiFactory.getNewStockApi().likeComment(token, newsId, reviewId, serverId).observeOn(AndroidSchedulers.mainThread())
    }

    fun requestLikeViewPoint(token: String, newsId: String): Observable<Result<*>> {
        return HttpApiFactory.getNewStockApi().likeViewPoint(token, newsId).observeOn(AndroidSchedulers.mainThread())
    }

    fun requestUnlikeViewPoint(token: String, newsId: String): Observable<Result<*>> {
        return HttpApiFactory.getNewStockApi().unlikeViewPoint(token, newsId).observeOn(AndroidSchedulers.mainThread())
    }

    fun requestUnlikeComment(token: String, newsId: String, reviewId: String, serverId: String): Observable<Result<*>> {
        return HttpApiFactory.getNewStockApi().unlikeComment(token, newsId, reviewId, serverId).observeOn(AndroidSchedulers.mainThread())
    }
}
