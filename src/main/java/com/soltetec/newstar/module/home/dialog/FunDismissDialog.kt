/*
 * Bottom sheet that offers four choices about the content identified by label: feedback, not
 * interested, poor quality, and a plain dismiss. Every choice first dismisses the sheet while
 * allowing state loss. Not interested and poor quality then call funCloseListener, and each of the
 * three content choices reports a tracking event with label. Feedback goes through
 * PermissionChecker.requestStorageOrShowDialog, whose callback initializes the feedback SDK and
 * opens its activity. It then waits 600 ms on the main looper before setting the status bar mode
 * on that activity. The binding is created in onCreateView and is reached only through
 * withBinding.
 */
package com.soltetec.newstar.module.home.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.setDebouncedClick
import app.util.StatusBarUtils
import app.util2.PermissionChecker
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.databinding.FunDismissDialogBinding
import com.soltetec.newstar.module.AppInitializer
import com.sina.ggt.sensorsdata.tracePoorQuality
import com.sina.ggt.sensorsdata.traceFeedback
import com.sina.ggt.sensorsdata.traceUninsterested

class FunDismissDialog(
    private val label: String,
    private val funCloseListener: () -> Unit
) : BaseBottomDialogFragment() {
    private var mViewBinding: FunDismissDialogBinding? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun shouldDim(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mViewBinding = FunDismissDialogBinding.inflate(inflater, container, false)
        initView()
        return mViewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {
        withBinding {
            binding ->
            binding.tvQuestionLabel.setDebouncedClick {

                dismissAllowingStateLoss()

                PermissionChecker.requestStorageOrShowDialog(
                    requireActivity(),
                ) {
                    openFeedback()
                }

                traceFeedback(label)
            }

            binding.noInsText.setOnClickListener {

                dismissAllowingStateLoss()

                invokeCloseListener()

                traceUninsterested(label)

            }

            binding.veryBadText.setOnClickListener {

                dismissAllowingStateLoss()

                invokeCloseListener()

                tracePoorQuality(label)

            }

            binding.dismissText.setOnClickListener {

                dismissAllowingStateLoss()

            }
        }
    }

    private fun withBinding(block: (FunDismissDialogBinding) -> Unit) {
        // Does nothing while the binding is still null, that is, before onCreateView has run.
        mViewBinding?.let(block)
    }

    private fun openFeedback() {
        AppInitializer.getInstance().initFeedback()
        FeedbackAPI.openFeedbackActivity()
        scheduleRestore()
    }

    private fun invokeCloseListener() {
        funCloseListener.invoke()
    }

    private fun scheduleRestore() {
        handler.postDelayed({ restoreAfterFeedback() }, 600)
    }

    private fun restoreAfterFeedback() {
        // If FeedbackAPI.activity is still null when the delayed call runs, the status bar is left
        // unchanged.
        FeedbackAPI.activity?.let { top ->
            StatusBarUtils.setStatusBarMode(true, false, top)
        }
    }
}
