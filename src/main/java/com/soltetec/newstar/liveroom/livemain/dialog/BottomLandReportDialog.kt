/*
 * Shows a dialog that offers three actions on a piece of content: report, copy, and cancel.
 * onCreateView picks a right-side panel layout in landscape or a bottom sheet layout in portrait,
 * and records that choice in isLandscape. onViewCreated reads isLandscape to cast the stored
 * binding back to its concrete type and wire the same three actions on either layout. Report opens
 * CommentReportActivity with the constructor values, then calls exitListener, then dismisses. Copy
 * places content on the clipboard, shows a toast, then dismisses.
 */
package com.soltetec.newstar.liveroom.livemain.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.viewbinding.ViewBinding
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.liveroom.CommentReportActivity
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.databinding.BottomCommentReportBinding
import com.soltetec.newstar.liveroom.databinding.BottomLandReportDialogBinding
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.util.ToastUtil

/**
 * 底部举报/复制对话框
 */
class BottomLandReportDialog(
    val content: String,
    private val reportEnabled: Boolean,
    val commentId: String,
    val newsId: String,
    val timestamp: Long,
    val messageNo: String,
    val exitListener: () -> Unit
) : BaseBottomDialogFragment() {

    /**
     * Holds either of two generated binding types, so onViewCreated must cast it using
     * isLandscape; a mismatch between the two would throw ClassCastException.
     */
    private var binding: ViewBinding? = null
    /**
     * Set once in onCreateView and read again in onViewCreated, so onCreateView must run first for
     * the casts there to hold.
     */
    private var isLandscape = false

    fun isReportEnabled(): Boolean{
        return reportEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The orientation at view creation decides both the inflated layout and the window setup
        // below.
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        binding = if (isLandscape) {
            BottomLandReportDialogBinding.inflate(inflater, container, false)
        } else {
            BottomCommentReportBinding.inflate(inflater, container, false)
        }

        if (isLandscape) {
            // Landscape only: the window wraps its content width, fills the height, and is pinned
            // to the right edge, with fullscreen flags set on both the view and the window.
            dialog!!.window?.apply {
                val wlp = attributes.apply {
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.RIGHT
                }
                attributes = wlp

                binding?.root?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                attributes.windowAnimations = R.style.PushFromRightDialogAnimation
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { b ->
            if (isLandscape) {
                val rootBinding = b as BottomLandReportDialogBinding
                // The entrance animation starts only once the dialog is shown; fillAfter keeps the
                // view at the animation's last frame after the 300 ms ends.
                dialog?.setOnShowListener {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.right_enter)
                    anim.duration = 300L
                    anim.fillAfter = true
                    rootBinding.root.startAnimation(anim)
                }

                // The report button is hidden when reportEnabled is false, so its click handler
                // below can only fire when reporting is allowed.
                rootBinding.btnReport.setVisibleWhen(isReportEnabled())

                // The activity is started before dismiss so that requireContext still finds the
                // fragment attached, since it throws otherwise.
                rootBinding.btnReport.setDebouncedClick {
                    CommentReportActivity.start(requireContext(), 4, content, commentId, newsId, timestamp, messageNo)
                    exitListener()
                    dismiss()
                }

                rootBinding.btnCopy.setDebouncedClick {
                    copyToClipboard(content)
                    dismiss()
                }

                rootBinding.btnCancel.setDebouncedClick {
                    dismiss()
                }
            } else {
                // The portrait branch mirrors the landscape one except for the layout type and a
                // bottom-to-top entrance animation.
                val rootBinding = b as BottomCommentReportBinding
                dialog?.setOnShowListener {
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.bottom_to_top)
                    anim.duration = 300L
                    anim.fillAfter = true
                    rootBinding.root.startAnimation(anim)
                }

                rootBinding.btnReport.setVisibleWhen(isReportEnabled())

                rootBinding.btnReport.setDebouncedClick {
                    CommentReportActivity.start(requireContext(), 4, content, commentId, newsId, timestamp, messageNo)
                    exitListener()
                    dismiss()
                }

                rootBinding.btnCopy.setDebouncedClick {
                    copyToClipboard(content)
                    dismiss()
                }

                rootBinding.btnCancel.setDebouncedClick {
                    dismiss()
                }
            }
        }
    }

    /**
     * Replaces the system clipboard's primary clip with text as plain text labelled "content",
     * then confirms with a toast.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("content", text)
        clipboard.setPrimaryClip(clip)
        ToastUtil.showToast("复制成功")
    }

    /**
     * Tells the base dialog fragment to dim what lies behind the dialog.
     */
    override fun shouldDim(): Boolean = true
}
