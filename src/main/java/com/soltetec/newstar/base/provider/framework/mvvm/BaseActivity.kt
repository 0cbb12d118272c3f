/*
 * Gives a FragmentActivity base its layout from getLayoutId, an optional status bar helper, and a
 * BackHandler created with this activity as its callback. Every back key press is consumed and
 * handed to that handler. onActivityResult is passed on to every visible fragment and,
 * recursively, to their visible children. setStatusBarColor3 colors the helper when it is active,
 * otherwise the window itself.
 */
package com.soltetec.newstar.base.provider.framework.mvvm

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.nortevio.appframework.BackHandler
import com.soltetec.newstar.base.R
import statusbar.StatusBarHelper

abstract class BaseActivity : FragmentActivity(), BackHandler.Callback {

    private var statusBar: StatusBarHelper? = null
    private var backHelper: BackHandler? = null


    open fun isStatusBarEnabled() = false

    fun createStatusBar() = StatusBarHelper(this, isOverlay()).apply {
        setEnabled(true)
        setColor(resources.getColor(R.color.colorPrimaryDark))
    }

    fun isOverlay() = false

    protected open fun isBackHandled() = false

    open fun isStateSaveDisabled() = false

    open fun getLayoutId() = 0

    private fun initStatusBar() {
        val enabled: Boolean = isStatusBarEnabled()
        if (enabled) {
            statusBar = createStatusBar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments: List<Fragment> = supportFragmentManager.fragments
        dispatchActivityResult(fragments, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // backHelper exists only after onCreate, and onKeyDown reaches it through ?., so an early
        // back key is still consumed.
        backHelper = BackHandler(this)
        this.getLayoutId().takeIf { it != 0 }?.let(::setContentView)
        initStatusBar()
    }

    override fun onHandleBack(): Boolean {
        // Returns true only after backHelper.interceptBack has been called.
        return if (isBackHandled()) {
            // Subclasses opt in through isBackHandled, and the default of false leaves the back
            // press unhandled here.
            backHelper?.interceptBack(this)
            true
        } else {
            false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (KeyEvent.KEYCODE_BACK == keyCode) {
            backHelper?.handleBack()
            // Returning true stops the framework's default back behaviour on this path, so what
            // happens next rests on backHelper.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (isStateSaveDisabled()) {
            // The clear runs before super, so it drops only entries already in the bundle; super
            // still writes its own state afterwards.
            outState.clear()
        }
        super.onSaveInstanceState(outState)
    }

    fun dispatchActivityResult(fragments: List<Fragment>, requestCode: Int, resultCode: Int, data: Intent?) {
        for (fragment: Fragment in fragments) {
            // A hidden fragment and its whole subtree are skipped. For example, a visible parent
            // with one visible child and one hidden child delivers the result to the parent and
            // the visible child only.
            if (fragment.isVisible) {
                fragment.onActivityResult(requestCode, resultCode, data)
                dispatchActivityResult(fragment.childFragmentManager.fragments, requestCode, resultCode, data)
            }
        }
    }

    fun setStatusBarColor3(color: Int) {
        statusBar?.takeIf {
            it.isActive()
        }?.run {
            setColor(color)
        } ?: run {
            // With no active helper, the color goes straight to the window on Lollipop and above;
            // below that it is not applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(color)
            }
        }
    }
}
