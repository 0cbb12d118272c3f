/*
 * A base view model that can be bound to a lifecycle owner; it receives that owner's lifecycle
 * events through its annotated methods while holding the owner only weakly. It launches coroutine
 * work through ViewModelLauncher, either plainly or cancelling the previous exclusive request. It
 * finds an activity context and resources through the bound owner. A Handler created with the view
 * model is emptied when the owner is destroyed.
 */
package com.soltetec.newstar.base.provider.framework.mvvm

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sina.ggt.httpprovider.utils.ControlledRunner
import helpers.ViewModelLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

open class LifecycleViewModel : ViewModel(), LifecycleObserver {

    companion object

    /**
     * Weak so that the view model, which can outlive its owner, does not keep the owner in memory;
     * get() returns null once the owner is collected.
     */
    var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
    private val controlledRunner = ControlledRunner<Unit>()

    /**
     * Handler() binds to the looper of the thread that constructs the view model.
     */
    var handler: Handler = Handler()

    fun request(
        logicBlock: suspend CoroutineScope.() -> Unit,
        onError: ((Exception) -> Unit)? = null
    ) {
        ViewModelLauncher.runBlock(this, logicBlock, onError)
    }

    fun requestExclusive(
        logicBlock: suspend CoroutineScope.() -> Unit,
        onError: ((Exception) -> Unit)? = null
    ) {
        // Every exclusive request shares the one controlledRunner of this view model.
        ViewModelLauncher.runCancellingPrevious(this, controlledRunner, logicBlock, onError)
    }

    fun bindLifecycle(lifecycleOwner: Any) {
        // Objects that are not lifecycle owners are ignored, and the reference and observers stay
        // unchanged.
        if (lifecycleOwner is LifecycleOwner) {
            lifecycleOwnerRef = WeakReference(lifecycleOwner)
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    fun getActivityContext(): Context? {
        val owner = getLifecycleOwner()
        return when (owner) {
            is Activity -> owner
            is android.app.Fragment -> owner.activity
            is androidx.fragment.app.Fragment -> owner.activity
            else -> null
        }
    }

    fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwnerRef?.get()
    }

    fun getAppResources(): Resources =
        getActivityContext()!!.resources!!

    fun getStringRes(resId: Int): String {
        return getAppResources().getString(resId) ?: ""
    }

    fun launchInScope(
        block: suspend () -> Unit
    ) {
        viewModelScope.launch {
            block()
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    open fun onCreate() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    open fun onResume() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    open fun onPause() {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    /**
     * 宿主不可见时调用
     * */
    open fun onPaused(isOnPause: Boolean) {

    }

    /**
     * 宿主可见时调用
     * */
    open fun onResumed(isOnResume: Boolean) {

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        //移除所有handler操作，防止内存泄漏
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCleared() {
        super.onCleared()
    }

}
