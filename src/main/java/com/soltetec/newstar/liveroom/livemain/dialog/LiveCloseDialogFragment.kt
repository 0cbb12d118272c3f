/*
 * Shows a centered dialog, 80% of the screen width, with two actions that each dismiss the dialog
 * and then call the matching Listener method. create is the factory: it stores source in the
 * fragment arguments under the key "source". The listener is held only in a plain field set
 * through setListener, so it is not part of the saved arguments. If no listener is set, taps only
 * dismiss.
 */
package com.soltetec.newstar.liveroom.livemain.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.soltetec.newstar.base.dialog.BaseDialogFragment
import com.soltetec.newstar.liveroom.databinding.DialogLiveCloseBinding
import app.util.DensityUtils

/**
 * 直播间关闭弹窗，提供登录与关闭两个操作
 */
class LiveCloseDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Putting source in arguments rather than a field lets the framework keep it when it
         * recreates the fragment.
         */
        fun create(source: String): LiveCloseDialogFragment {
            val fragment = LiveCloseDialogFragment()
            val bundle = Bundle()
            bundle.putString("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    interface Listener {

        fun login()

        fun close()
    }

    private var binding: ViewBinding? = null

    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The window is configured before the content view is created, because a window feature
        // must be requested before content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        params?.apply {
            // Example: a screen 1080 px wide gives a dialog 864 px wide.
            width = (DensityUtils.getScreenWidth(requireContext()) * 0.8).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        window?.attributes = params
        // A ColorDrawable with no color replaces the window's default background, so only the
        // inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable())
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogLiveCloseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the destroyed view from being held; onViewCreated's cast
        // assumes onCreateView has set it again.
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogBinding = binding as DialogLiveCloseBinding

        // tvLook leads to login and tvLazyLook leads to close; each dismisses first and then calls
        // the listener, if one is set.
        dialogBinding.tvLook.setOnClickListener {
            dismiss()
            listener?.login()
        }
        dialogBinding.tvLazyLook.setOnClickListener {
            dismiss()
            listener?.close()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
