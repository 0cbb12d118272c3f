/*
 * Gives default implementations of the follow and unfollow calls, so any class implementing this
 * interface inherits working requests. Each request sends the current user's token,
 * AppHelper.service2, the code, the app code and the ref type to the new-stock API. Results are
 * delivered on the Android main thread.
 */
package viewpoint.follow

import app.router.AppHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * description: 关注网络请求
 */
interface FollowApi : UserConcernApi {

    companion object Defaults {
        /**
         * ViewPointFollower passes this value as the ref type.
         */
        val DEFAULT_VALUE = "0"
    }

    override fun concern(code: String, refType: String, appCode: String):
            Observable<Result<RecommendAuthor>> {
        // The endpoint takes appCode before refType, the reverse of this method's parameter order.
        return HttpApiFactory.getNewStockApi().doUserConcern(AppHelper.user.token, AppHelper.service2,
            code, appCode, refType).observeOn(AndroidSchedulers.mainThread())
    }

    override fun unconcern(code: String, refType: String, appCode: String):
            Observable<Result<RecommendAuthor>> {
        return HttpApiFactory.getNewStockApi()
            .disUserConcern(AppHelper.user.token, AppHelper.service2, code, appCode, refType)
            .observeOn(AndroidSchedulers.mainThread())
    }

}
