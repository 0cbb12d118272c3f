/*
 * Builds the network observables for the viewpoint screen, each switched to the Android main
 * thread so the presenter's callbacks can touch the view. Detail, comment list and posting return
 * rx1 Observables, while random comments and read records use RxJava2, matching how the presenter
 * subscribes to each. Posting reuses CommentRepository's publishComment.
 */
package app.viewpoint2

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.eldavio.SaveCollect
import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointComments
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import app.util2.DeviceInfo2
import app.user.UserHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import newstock.CommentRepository

class ViewPointRepository internal constructor() : CommentRepository()  {

    /**
     * The token is used as given; the presenter sends an empty one when logged out.
     */
    public fun fetchCommentList(newsId:String,order:String,page:Int,pageSize:Int,token:String): rx.Observable<Result<List<ViewPointComments>>> {
        return HttpApiFactory.getNewStockApi()
            .getViewPointDetailCommentList(DeviceInfo2.getPackageName(), newsId,order,page,pageSize, token).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    public fun fetchKeyRandomComments(): Observable<Result<List<KeyRandomComment>>> {
        // The key string is fixed, so every call asks for the same list.
        return HttpApiFactory.getIntegralCenterApi().getKeyRandomCommentList("comment.auto.XHG").observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    public fun fetchViewPointDetail(newsId:String): rx.Observable<Result<ViewPointInfo>>{

        // Unlike the comment list, this reads the token straight from UserHelper and sends a fixed
        // 0 with the product id.
        return HttpApiFactory.getNewStockApi()
            .getViewPointDetail(newsId,UserHelper.getInstance().getToken(),0,DeviceInfo2.getProductId()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    public fun postComment(parentId: String,newsId: String, content: String): rx.Observable<Result<*>> {
        // The token is read when the call is made, not when the repository is created.
        val token = UserHelper.getInstance().getToken()
        return publishComment(token,parentId,newsId,content)
    }

    public fun  saveReadRecord2(productId:String,readType:Int):Observable<Result<String>>{

        return HttpApiFactory.getNewStockApiV2().saveReadRecord(SaveCollect(productId, readType)).observeOn(
            AndroidSchedulers.mainThread()
        )

    }

}
