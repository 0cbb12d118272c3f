/*
 * Top-level helpers for following authors and for a delayed quick-login prompt. concernAuthor
 * routes to followAuthor or unfollowAuthor. Both call the news API with the current user's token
 * and, on the main thread, hand the returned RecommendAuthor to the listener or show a failure
 * toast. showAfterDelay optionally runs a callback and waits, then opens quick login bound to the
 * activity's lifecycle.
 */
package app.live3

import androidx.fragment.app.FragmentActivity
import app.base.arch.ResultObserver
import app.network.api.NetworkApis
import app.quicklogin.QuickLoginManager
import app.router.AppHelper
import app.util.ToastUtil
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun showAfterDelay(activity: FragmentActivity, isFullScreen: Boolean, enterWindowBlock: () -> Unit) {
    Observable.just(isFullScreen).map {
        // In full screen, enterWindowBlock runs synchronously inside map, before the 200 ms timer
        // starts. Otherwise the timer fires with zero delay.
        if (it) {
            //先加入浮窗的延迟
            enterWindowBlock()
            200
        } else 0
    }.flatMap {
        Observable.timer(it.toLong(), TimeUnit.MILLISECONDS)
    }
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
        .subscribe {
            QuickLoginManager.getLazyInstance().quickLogin(activity, "other")
        }
}

/**
 * isConcern true means the author is already followed, so the author is unfollowed. The returned
 * Disposable lets the caller cancel the request.
 */
fun concernAuthor(authorId: String, isConcern: Boolean, listener: (RecommendAuthor) -> Unit): Disposable {
    return when (isConcern) {
        true -> unfollowAuthor(authorId, listener) //取消关注
        false -> followAuthor(authorId, listener)  //加关注
    }
}

 fun followAuthor(authorId: String, listener: (RecommendAuthor) -> Unit): Disposable {
    val userInfo = AppHelper.user
    return NetworkApis.newNewsApiV2
        .doUserConcern(userInfo.token, AppHelper.service2, authorId, AppHelper.applicationId, "0")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : ResultObserver<Result<RecommendAuthor>>(){
            override fun onNext(t: Result<RecommendAuthor>) {
                // The listener fires only when isNewSuccess is true. Failures and errors only show
                // a toast.
                if (t.isNewSuccess){
                    listener.invoke(t.data)
                }else{
                    ToastUtil.showToast("${"关注"}失败，请稍候重试")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showToast("${"关注"}失败，请稍候重试")
            }
        })
}

 fun unfollowAuthor(authorId: String, listener: (RecommendAuthor) -> Unit): Disposable {
    val userInfo = AppHelper.user
    return NetworkApis.newNewsApiV2
        .disUserConcern(userInfo.token, AppHelper.service2, authorId, AppHelper.applicationId, "0")
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : ResultObserver<Result<RecommendAuthor>>(){
            override fun onNext(t: Result<RecommendAuthor>) {
                if (t.isNewSuccess){
                    listener.invoke(t.data)
                }else{
                    ToastUtil.showToast("${"取关"}失败，请稍候重试")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showToast("${"取关"}失败，请稍候重试")
            }
        })
}
