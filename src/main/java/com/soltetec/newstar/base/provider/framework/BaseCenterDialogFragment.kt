/*
 * Base for centred dialogs. onCreateView removes the title and sizes the window to 80% of the
 * screen width with wrap-content height, centred, on a transparent background, then returns
 * Fragment's own view. show resets two private DialogFragment flags by reflection and then adds
 * the fragment with a state-loss-tolerant commit. Each of those steps is in its own try, so a
 * reflection failure does not stop the dialog appearing. Lifecycle callbacks call
 * NBSFragmentSession before and after the super call, and some report to FragmentTrackHelper as
 * the bottom base does.
 */
package com.soltetec.newstar.base.provider.framework

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import ext.getScreenWidth
import java.lang.reflect.Field

@NBSInstrumented
abstract class BaseCenterDialogFragment : DialogFragment() {

    open fun getAnimationStyle(): Int {
        return R.style.BottomDialogAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment",
            container
        )
        // The dialog already exists when onCreateView runs, so the title is removed before the
        // content view is attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Unlike the bottom base, no dim amount or window animation is set here, so the theme's
        // values apply.
        dialog?.window!!.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            // Width is 80% of the screen, truncated: 1080 px gives 864.0, which becomes 864.
            attributes.width = getDialogWidth()
            attributes.height = getDialogHeight()
            attributes.gravity = getGravity()
            it.attributes = attributes
            it.setBackgroundDrawable(ColorDrawable())
        }

        val fragmentOnCreateView = super.onCreateView(inflater, container, savedInstanceState)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment"
        )
        return fragmentOnCreateView
    }

    /**
     * Clearing mDismissed and mShownByMe lets a dismissed instance be shown again. If the fields
     * cannot be found, the error is printed and the add below still runs.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 通过反射将当前 DialogFragment 的 mDismissed、mShownByMe 置为 false
            val c = Class.forName("androidx.fragment.app.DialogFragment")
            val dialogFragment = this
            val mDismissField: Field = c.getDeclaredField("mDismissed")
            mDismissField.isAccessible = true
            mDismissField.set(dialogFragment, false)
            val mShownByMeField: Field =
                c.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField[dialogFragment] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only IllegalStateException from the transaction is caught and printed, and any other
        // exception propagates to the caller.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Not open, so every subclass gets the same size and gravity. requireContext holds because the
     * caller, onCreateView, runs while the fragment is attached.
     */
    fun getDialogWidth(): Int {
        return (requireContext().getScreenWidth() * 0.8).toInt()
    }


    fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment"
        )
    }

    @SensorsDataInstrumented
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseCenterDialogFragment"
        )
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        NBSFragmentSession.getInstance()
            .fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
