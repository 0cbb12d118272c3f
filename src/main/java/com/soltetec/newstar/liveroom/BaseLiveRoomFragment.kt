/*
 * Base fragment for live-room screens that adds two login entry points on top of LazyFragment.
 * handleLandScreen may run a caller block, waits through an Rx timer, then asks LoginHelper for
 * login on the main thread. The chain is bound to this fragment's lifecycle with AutoDispose, so a
 * login request still pending when that scope ends is dropped. showOtherDialog starts a quick
 * login only while the fragment is attached to an activity.
 */
package com.soltetec.newstar.liveroom

import android.app.Activity
import com.nortevio.mvp.frameworks.LazyFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.login.LoginCallback
import app.login.LoginHelper
import presenter.BasePresenter2
import app.quicklogin.QuickLoginManager

open class BaseLiveRoomFragment<T : BasePresenter2<*, *>> : LazyFragment<T>() {
    companion object {
        /**
         * Milliseconds waited after enterWindowBlock before requesting login; fed to
         * Observable.timer.
         */
        private const val ENTER_WINDOW_DELAY = 200
    }

    fun handleLandScreen(
        context: Activity,
        isFullScreen: Boolean,
        enterWindowBlock: () -> Unit,
        loginCallback: LoginCallback? = null
    ) {
        // In full screen, run enterWindowBlock first and request login after a short delay
        Observable.just(isFullScreen)
            .map {
                if (it) {
                    // Runs synchronously during subscribe, on the caller's thread, before the
                    // timer starts.
                    enterWindowBlock()
                    ENTER_WINDOW_DELAY
                } else {
                    // A zero-length timer still emits on the timer's scheduler, so login is
                    // requested asynchronously, never inline.
                    0
                }
            }
            .flatMap { delay -> Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Long>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                LoginHelper.requireLoginForResult(context, "", loginCallback)
            }
    }

    fun showOtherDialog() {
        activity?.let {
            QuickLoginManager.getLazyInstance().quickLogin(it, "other")
        }
    }
}
