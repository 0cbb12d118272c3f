package newstock

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
open class CommentRepository : BaseModel {
    /**
     * Open so subclasses can replace publishing; the result uses the same observeOn(AndroidSchedulers.mainThread()) wrapping.
     */
    open fun publishComment(token:String, parentId:String, newsId: String, content: String): Observable<Result<*>> {
        return HttpApiFactory.getNewStockApi().publisherComment(token, parentId, newsId, content).observeOn(AndroidSchedulers.mainThread())
    }
}
