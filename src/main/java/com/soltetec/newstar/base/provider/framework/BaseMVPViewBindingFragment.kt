/*
 * Base for lazy presenter-backed fragments whose view comes from a ViewBinding tied to the view
 * lifecycle. onCreateView builds the binding through createBinding and returns its root, and
 * onDestroyView clears it. binding is therefore usable only between those two callbacks. Lifecycle
 * overrides add NBS begin and end calls around the super calls.
 */
package com.soltetec.newstar.base.provider.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import androidx.viewbinding.ViewBinding
import presenter.BasePresenter2

/**
 * base fragment
 */
@NBSInstrumented
abstract class BaseMVPViewBindingFragment<T : BasePresenter2<*, *>, VB : ViewBinding> :
    NBLazyFragment<T>() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so a fragment instance that outlives its
     * view does not hold the old view hierarchy.
     */
    var _binding: VB? = null

    /**
     * Non-null access that throws NullPointerException if read before onCreateView or after
     * onDestroyView.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment",
            container
        )
        // A fresh binding is built on every view creation, for example when returning from the
        // back stack. The inflater and container are not passed, so createBinding inflates on its
        // own.
        _binding = createBinding()
        val fragmentOnCreateViewEnd = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment"
        )
        return fragmentOnCreateViewEnd
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment"
        )
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment"
        )
    }

    override fun onPause() {
        NBSFragmentSession.getInstance()
            .fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the parent's teardown still runs while the binding is set.
        _binding = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Called once per onCreateView. It must return a new binding whose root becomes this
     * fragment's view.
     */
    abstract fun createBinding(): VB

}
