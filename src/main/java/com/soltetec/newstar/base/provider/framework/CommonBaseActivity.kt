/*
 * Sets up an activity on top of the presenter base class. In onCreate it sets the content view
 * from getLayoutId, passes the launching intent to handleIntent, and runs initData4. Later intents
 * from onNewIntent go to the same handleIntent hook. It keeps a single lazily created loading
 * dialog and forwards onResume to onPageResume.
 */
package com.soltetec.newstar.base.provider.framework

import android.content.Intent
import android.os.Bundle
import com.nortevio.appframework.BaseActivity
import app.dialog5.LoadingDialog
import app.presenter.ActivityPresenter

abstract class CommonBaseActivity<T : app.presenter.BasePresenter<*, *>> : BaseActivity<T>() {

    var loadingDialog: LoadingDialog? = null
        private set

    open fun hideLoading() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    open fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // The dialog is created once and reused, and this check stops show being called on a
        // dialog that is already visible.
        if (!loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout id of 0 skips setContentView, so subclasses that build their own content keep
        // the default.
        getLayoutId().takeIf { it != 0 }?.let(::setContentView)
        handleIntent(intent)
        initData4()
    }

    open fun isImmersiveEnabled() = true

    open fun isSwipeBackEnabled() = true

    open fun getLayoutId() = 0

    open fun handleIntent(intent: Intent?) { }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    open fun initData4() { }

    override fun onResume() {
        super.onResume()
        onPageResume()
    }

    open fun onPageResume() { }

}
