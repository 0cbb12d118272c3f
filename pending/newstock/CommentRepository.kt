package newstock

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result

import r50.e_2
import t50.a_2

open class CommentRepository : BaseModel {
    /**
     * Open so subclasses can replace publishing; the result uses the same E(a_2.b()) wrapping.
     */
    open fun publishComment(token:String, parentId:String, newsId: String, content: String): e_2<Result<*>> {
        return HttpApiFactory.getNewStockApi().publisherComment(token, parentId, newsId, content).E(a_2.b())
    }
}
