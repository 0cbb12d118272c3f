/*
 * Base for bottom-panel dialogs. In onCreateView it removes the dialog title and sets up the
 * dialog window from overridable hooks: size, gravity, a transparent background, optional dimming
 * and the animation style. It then returns the view that Fragment itself produces. show resets two
 * private DialogFragment flags by reflection and adds the fragment with a state-loss-tolerant
 * commit, and dismiss swallows errors. Lifecycle callbacks call NBSFragmentSession before and
 * after the super call, and some also report to FragmentTrackHelper after it.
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
import java.lang.reflect.Field

@NBSInstrumented
abstract class BaseBottomDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment",
            container
        )
        // DialogFragment creates its dialog before onCreateView, so the dialog exists here and the
        // title can be removed before the content view is attached to it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The !! requires a dialog with a window at this point. Size and gravity come from the
        // open hooks, so subclasses change the layout without overriding this method.
        dialog?.window!!.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            // With the defaults, MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity give a
            // full-width panel pinned to the bottom edge.
            attributes.width = getDialogWidth()
            attributes.height = getDialogHeight()
            attributes.gravity = getGravity()
            it.attributes = attributes
            // A ColorDrawable built with no colour is transparent, so only the fragment's own
            // content is drawn inside the window.
            it.setBackgroundDrawable(ColorDrawable())
            // The theme's dim stays unless the subclass returns false, in which case the area
            // behind the dialog is left undimmed.
            if (!shouldDim()) {
                it.setDimAmount(0.0f)
            }
        }

        // Subclasses swap the enter and exit animation by overriding getAnimationStyle.
        dialog?.window?.attributes?.windowAnimations = getAnimationStyle()
        // Returns whatever Fragment's own onCreateView yields. Subclasses that supply content
        // override this method and call super first so the window setup still runs.
        val fragmentOnCreateView = super.onCreateView(inflater, container, savedInstanceState)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment"
        )
        return fragmentOnCreateView
    }

    open fun getAnimationStyle(): Int {
        return R.style.BottomDialogAnimation
    }

    /**
     * Subclasses must decide whether the screen behind the dialog is dimmed.
     */
    abstract fun shouldDim(): Boolean


    /**
     * Clearing mDismissed and mShownByMe lets the same instance be shown again after an earlier
     * dismissal. The add uses commitAllowingStateLoss, so showing after the host saved its state
     * does not throw. Any exception, including a failed reflective lookup, ends the method
     * silently before the add, and nothing is shown.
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
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Always dismisses while allowing state loss and drops any exception, so it can be called
     * after the host has saved its state.
     */
    override fun dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    open fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    open fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment"
        )
    }

    /**
     * Tracking order is NBS resume begin, then super, then NBS resume end, then the Sensors Data
     * resume event.
     */
    @SensorsDataInstrumented
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment"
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
