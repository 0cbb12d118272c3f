/*
 * Wraps two integral-center API calls, sign-in status and total sign-in day count, each returned
 * as an Observable whose results are delivered on the Android main thread, so subscribers such as
 * SignInPresenter can update views directly.
 */
package integral.signin

import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 用户签到模块管理数据获取
 */
class SignInModel : ObservableConverter() {

    /**
     * 获取用户签到状态
     */
    fun fetchSignInStatus(): Observable<Result<SignInStatus>> {
        // observeOn only moves where results are delivered; the thread the request itself runs on
        // is left to the API observable.
        return HttpApiFactory.getIntegralCenterApi()
                .fetchUserSignIn()
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取用户签到天数
     */
    fun fetchSignInDayCount(): Observable<Result<SignInTotalCount>> {
        return HttpApiFactory.getIntegralCenterApi()
                .getUserSignDayCount()
                .observeOn(AndroidSchedulers.mainThread())
    }

}
