package com.soltetec.newstar.base.provider.framework.mvvm

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.soltetec.newstar.base.R
import app.base.mvvm.CallbackObserver
import app.base.mvvm.SafeObserver
import app.util.StatusBarUtils
import app.viewmodel.findViewModel

abstract class BaseVMFragment<T : LifecycleViewModel> : BaseFragment() {

    private var mViewModel: T? = null

    /** The same view model as getViewModel(), as the property subclasses read. */
    val viewModel: T
        @JvmName("viewModelProperty") get() = getViewModel()

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super so the view model is set before the base class and afterViewCreated
        // run; the subclass observes it once initView has made what its observers use.
        setUpViewModel()
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    override fun onFragmentInvisible(isOnPause: Boolean) {
        super.onFragmentInvisible(isOnPause)
        mViewModel?.onPaused(isOnPause)
    }

    override fun onFragmentVisible(isOnResume: Boolean) {
        super.onFragmentVisible(isOnResume)
        mViewModel?.onResumed(isOnResume)
    }

    /**
     * Subclasses observe their view model here; it runs once the view model exists, after
     * initView and initData.
     */
    open fun initViewModel() {
    }

    private fun setUpViewModel() {
        // When shared with the activity, the instance is scoped to the activity, but its lifecycle
        // is still bound to this fragment.
        val viewModel: LifecycleViewModel? = if (usesActivityViewModel()) {
            findViewModel(requireActivity(), javaClass)
        } else {
            findViewModel(this, javaClass)
        }
        this.mViewModel = viewModel as T?
        viewModel?.bindLifecycle(this)
    }

    open fun usesActivityViewModel(): Boolean = false

    fun <D> observe2(liveData: T.() -> LiveData<D>, function: (D) -> Unit) {
        val observer = CallbackObserver(function)
        try {
            // The owner is the fragment's view lifecycle; failures are logged, not thrown.
            getViewModel().liveData().observe(viewLifecycleOwner, SafeObserver.wrap(observer))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Throws if called before onViewCreated or if no view model was found.
     */
    fun getViewModel(): T {
        return mViewModel!!
    }

    fun setStatusBarTextColor(isDarkText: Boolean) {
        // Below API 23 it sets a fixed gray status bar instead of switching the text colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarDarkMode(isDarkText, activity)
        } else {
            setStatusBarColor(resources.getColor(R.color.color_gray_statusbar))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
