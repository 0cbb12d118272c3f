/*
 * Gives an activity a LifecycleViewModel that is looked up in onCreate and bound to the activity's
 * lifecycle. It forwards resume and pause to that view model with a flag that stays true only
 * until the first resume has finished.
 */
package com.soltetec.newstar.base.provider.framework.mvvm

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.base.mvvm.CallbackObserver
import app.base.mvvm.SafeObserver
import app.viewmodel.findViewModel

abstract class BaseVMActivity<T : LifecycleViewModel> : BaseActivity() {

    var firstResume = true
    private var mViewModel: T? = null

    /** The same view model as getViewModel(), as the property subclasses read. */
    val viewModel: T?
        @JvmName("viewModelProperty") get() = getViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onPause() {
        super.onPause()
        mViewModel?.onPaused(firstResume)
    }

    override fun onResume() {
        super.onResume()
        mViewModel?.onResumed(firstResume)
        // Cleared after the first onResume, so that call gets true and every later onResume or
        // onPause gets false.
        firstResume = false
    }

    private fun initViewModel() {
        val viewModel: LifecycleViewModel? = findViewModel(this, javaClass)
        this.mViewModel = viewModel as T?
        viewModel?.bindLifecycle(this)
    }

    fun <D> observe3(liveData: T.() -> LiveData<D>, function: (D) -> Unit) {
        val observer = CallbackObserver(function)
        try {
            // Nothing is observed when the view model is null; errors are printed, not thrown.
            getViewModel()?.liveData()?.observe(this@BaseVMActivity, SafeObserver.wrap(observer))
        } catch (t: Throwable) {
            t.printStackTrace()
        }

    }

    fun getViewModel(): T? {
        return mViewModel
    }
}
