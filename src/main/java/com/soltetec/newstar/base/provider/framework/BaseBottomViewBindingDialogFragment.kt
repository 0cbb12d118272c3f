/*
 * Extends the bottom dialog base so that the fragment's view is the root of a ViewBinding, and can
 * optionally turn the dialog into a full-height panel on the right edge. The subclass must assign
 * binding before this onCreateView reads binding.root. pushFromRight must be set before the view
 * is created to take effect. The lifecycle overrides add NBS calls under this class's name, nested
 * around the parent's own NBS calls.
 */
package com.soltetec.newstar.base.provider.framework

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.R
import androidx.viewbinding.ViewBinding

/**
 * base fragment
 */
@NBSInstrumented
abstract class BaseBottomViewBindingDialogFragment : BaseBottomDialogFragment() {
    /**
     * Must be assigned by the subclass before binding.root is read in onCreateView. Otherwise
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding

    /**
     * Read only inside onCreateView, so changing it after the view exists does not alter the
     * current window.
     */
    var pushFromRight = false

    @SuppressLint("RtlHardcoded")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomViewBindingDialogFragment",
            container
        )
        // The parent configures the window first. Its returned view is discarded because the
        // binding root is returned instead, and the branch below overwrites the parent's width,
        // height and gravity.
        super.onCreateView(inflater, container, savedInstanceState)
        // When set, the panel is wrap-content wide, full height and anchored right, instead of
        // full width at the bottom.
        if (pushFromRight) {
            dialog!!.window?.let {
                val layoutParams = it.attributes
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.RIGHT
                it.attributes = layoutParams
                // The fullscreen flag on the decor view hides the status bar while this side panel
                // is shown.
                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                val window = it
                // Replaces the bottom animation that the parent set with the right-slide style.
                window.attributes.windowAnimations = R.style.PushFromRightDialogAnimation  //添加动画
            }
        }
        val fragmentOnCreateViewEnd = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomViewBindingDialogFragment"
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
            "com.soltetec.newstar.base.provider.framework.BaseBottomViewBindingDialogFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomViewBindingDialogFragment"
        )
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomViewBindingDialogFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomViewBindingDialogFragment"
        )
    }

    override fun onPause() {
        NBSFragmentSession.getInstance()
            .fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
