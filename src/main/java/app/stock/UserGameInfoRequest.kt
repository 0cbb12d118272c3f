/*
 * Loads the user's game info through RenteNoRepository. Each non-null result is posted on the
 * default EventBus as UserGameInfoResult, after the base class has handled it.
 */
package app.stock

import app.base.arch.ResultObserver
import app.renteno.RenteNoRepository
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.UserGameInfo
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import request.BaseRequest
import stock.UserGameInfoResult

class UserGameInfoRequest(val params: Map<String, String>) : BaseRequest<Result<UserGameInfo>>(ResultObserver::class.java) {

    /**
     * The repository is built on the first use of api, not when the request is constructed.
     */
    private val apiLazy = lazy {
        RenteNoRepository(HttpApiFactory.getRenteNoApi())
    }

    override fun load(): Observable<Result<UserGameInfo>> {
        // Hands the call a fresh mutable copy, so the stored params are not changed.
        return api.getUserGameInfo(params.toMutableMap())
    }

    override fun onResult(result: Result<UserGameInfo>?) {
        super.onResult(result)
        // A null result is passed to the base class but never posted.
        result?.let {
            EventBus.getDefault().post(UserGameInfoResult(it))
        }
    }

    val api by apiLazy
}
