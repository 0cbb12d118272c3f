/*
 * Subscribes to SignInModel's two observables and forwards the results to SignInView, registering
 * each subscription with addDisposable so the base presenter can dispose of it. A sign-in failure,
 * whether a non-success result or a stream error, shows the same retry toast.
 */
package integral.signin

import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.util.ToastUtil
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount

/**
 * 用户签到模块业务数据逻辑层
 */
class SignInPresenter(integralCenterView: SignInView) : BaseRxPresenter<SignInModel, SignInView>(SignInModel(), integralCenterView) {

    /**
     * 签到请求
     */
    fun requestSignIn() {
        addDisposable(model.fetchSignInStatus().subscribeWith(object : ResultObserver<Result<SignInStatus>>() {
            override fun onNext(result: Result<SignInStatus>) {
                if (result.isNewSuccess()) {
                    view.showSignInStatus(result.data)
                } else {
                    ToastUtil.showToast("签到失败，请稍候重试")
                }
            }

            override fun onError(e: Throwable) {
                // The base handler runs first, then the toast is shown.
                super.onError(e)
                ToastUtil.showToast("签到失败，请稍候重试")
            }
        }))
    }

    /**
     * 请求签到天数
     */
    fun requestSignInDayCount() {
        addDisposable(model.fetchSignInDayCount().subscribeWith(object : ResultObserver<Result<SignInTotalCount>>() {
            override fun onNext(t: Result<SignInTotalCount>) {
                // Unlike requestSignIn, a null payload is filtered here, and a failed or empty
                // result is dropped without any message.
                if (t.isNewSuccess() && t.data != null) {
                    view.showSignInTotalCount(t.data)
                }
            }
        }))
    }
}
