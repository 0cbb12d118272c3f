/*
 * Defines the contract for following and unfollowing a target by code. Each call returns an
 * Observable of a Result that wraps a RecommendAuthor.
 */
package viewpoint.follow

import app.rx.convert.BaseModel
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import rx.Observable

/**
 * description: 关注及取消关注
 */
interface UserConcernApi : BaseModel {

    fun concern(code: String, refType: String, appCode: String): Observable<Result<RecommendAuthor>>

    fun unconcern(code: String, refType: String, appCode: String): Observable<Result<RecommendAuthor>>

}
