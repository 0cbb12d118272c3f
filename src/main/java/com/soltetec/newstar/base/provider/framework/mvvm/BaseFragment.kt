/*
 * A fragment base that inflates getLayoutId, optionally wraps the view in a status bar helper, and
 * runs initView then initData once the view exists. Resume, pause, hidden and user-visible-hint
 * changes all go through setVisibleToUser. That method checks that every ancestor is shown, tracks
 * the current state, calls onFragmentVisible or onFragmentInvisible on a change, and forwards the
 * state to registered child listeners. A child registers with its parent (a LazyFragment or
 * BaseFragment) in onActivityCreated and unregisters in onDestroyView, so a parent's visibility
 * reaches nested fragments.
 */
package com.soltetec.newstar.base.provider.framework.mvvm

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nortevio.mvp.frameworks.LazyFragment
import com.nortevio.appframework.BackHandler
import statusbar.StatusBarHelper

abstract class BaseFragment : Fragment(), BackHandler.Callback {
    var statusBar: StatusBarHelper? = null
        private set

    /**
     * The last visibility reported to subclasses; the two flags below make the first event of each
     * kind carry true.
     */
    private var isVisibleToUser = false

    private var isFirstVisible = true
    private var isFirstHidden = true

    private val visibleListeners: MutableList<LazyFragment.VisibleListener> = ArrayList<LazyFragment.VisibleListener>()

    fun addVisibleListener(listener: LazyFragment.VisibleListener) {
        // A duplicate registration is ignored, so one child is not notified twice for the same
        // change.
        if (!visibleListeners.contains(listener)) {
            visibleListeners.add(listener)
        }
    }

    fun removeVisiableListener(listener: LazyFragment.VisibleListener) {
        visibleListeners.remove(listener)
    }

    private fun notifyFragmentVisibleListeners(visible: Boolean) {
        for (listener in visibleListeners) {
            listener.onVisibilityChanged(visible)
        }
    }

    open fun isCustomStatusBar() = false

    open fun getLayoutId() = 0

    abstract fun initView()

    abstract fun initData()

    fun initStatusBar(view: View): Boolean {
        val customStatusBar: Boolean = isCustomStatusBar()
        if (!customStatusBar) {
            return false
        }
        val statusBarHelper: StatusBarHelper = onInitStatusBar(view)
        statusBar = statusBarHelper
        // True only when a custom status bar was requested and the new helper reports itself
        // active.
        return statusBarHelper?.let {
            it.isActive()
        } ?: false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerVisibleListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = getLayoutId()
        if (layoutResId != 0) {
            var view: View = inflater.inflate(layoutResId, container, false)
            // The wrapper becomes the root only while it has no parent, since a view already
            // attached to a parent cannot be returned as the fragment's root.
            if (initStatusBar(view) && statusBar!!.getWrapperView().parent == null) {
                view = statusBar!!.getWrapperView()
            }
            return view
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any callbacks still queued on the main-thread handler once the fragment is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterVisibleListener()
    }

    override fun onHandleBack(): Boolean {
        BackHandler.performBack(activity)
        return true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setVisibleToUser(!hidden)
    }

    fun onInitStatusBar(view: View) = StatusBarHelper(view, isOverlay()).apply {
        setEnabled(true)
        setColor(resources.getColor(com.nortevio.appframework.R.color.colorPrimaryDark))
    }

    fun isOverlay() = false

    override fun onPause() {
        super.onPause()
        setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        setVisibleToUser(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no layout id, the helper is built on the view super created, but the result is
        // ignored and that view is not replaced.
        if (getLayoutId() == 0) {
            initStatusBar(view)
        }
        initView()
        initData()
    }

    private fun registerVisibleListener() {
        when (val parentFragment = parentFragment) {
            is LazyFragment<*> -> {
                parentFragment.addVisibleListener(visibleListener)
            }
            is BaseFragment -> {
                parentFragment.addVisibleListener(visibleListener)
            }
        }
    }

    private fun unregisterVisibleListener() {
        when (val parentFragment = parentFragment) {
            is LazyFragment<*> -> {
                parentFragment.removeVisibleListener(visibleListener)
            }
            is BaseFragment -> {
                parentFragment.removeVisiableListener(visibleListener)
            }
        }
    }

    fun setStatusBarColor(color: Int) {
        statusBar?.takeIf {
            it.isActive()
        }?.run {
            setColor(color)
        } ?: run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // activity!! throws if the fragment is not attached when this fallback runs.
                activity!!.window.setStatusBarColor(color)
            }
        }
    }

    private fun checkVisible(): Boolean {
        var parentFragment = parentFragment
        while (parentFragment != null) {
            // A single hidden ancestor, or one whose userVisibleHint is false, makes this fragment
            // invisible. For example, a child of a hidden tab stays invisible even after its own
            // onResume.
            if (!parentFragment.isHidden && parentFragment.userVisibleHint) {
                parentFragment = parentFragment.parentFragment
            } else {
                return false
            }
        }
        return !isHidden && userVisibleHint
    }

    /**
     * Lets a parent push its visibility into this fragment through the same setVisibleToUser path
     * as its own lifecycle.
     */
    private var visibleListener: LazyFragment.VisibleListener = LazyFragment.VisibleListener { visible -> setVisibleToUser(visible) }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        setVisibleToUser(visible)
    }

    private fun setVisibleToUser(visible: Boolean) {
        // Calls that arrive before the view exists, such as an early setUserVisibleHint, are
        // dropped.
        if (view == null) return
        if (visible) {
            // The visible event fires only on a change from invisible, and only when checkVisible
            // passes. onResume followed by setUserVisibleHint(true) therefore fires once, with
            // true the first time and false afterwards.
            if (!isVisibleToUser && checkVisible()) {
                if (isFirstVisible) {
                    isFirstVisible = false
                    onFragmentVisible(true)
                } else {
                    onFragmentVisible(false)
                }
                isVisibleToUser = visible
            }
            // Children are notified on every visible call, even when no event fired here, and they
            // re-check their own state.
            notifyFragmentVisibleListeners(visible)
        } else {
            // The invisible event fires only if the fragment was visible, but the state is reset
            // to false either way.
            if (isVisibleToUser) {
                if (isFirstHidden) {
                    isFirstHidden = false
                    onFragmentInvisible(true)
                } else {
                    onFragmentInvisible(false)
                }
            }
            isVisibleToUser = visible
            notifyFragmentVisibleListeners(visible)
        }
    }

    protected open fun onFragmentVisible(isFirstVisible: Boolean) {}

    protected open fun onFragmentInvisible(isFirstInvisible: Boolean) {}

    private val mainHandler = Handler(Looper.getMainLooper())
}
