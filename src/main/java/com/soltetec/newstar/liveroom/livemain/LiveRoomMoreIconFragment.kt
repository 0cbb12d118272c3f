/*
 * Shows a live-room bottom dialog with share and report actions. In landscape it is a full-height
 * panel on the right; in portrait it is a sheet with rounded top corners. The companion show()
 * reuses any instance already registered under the class-name tag, swaps in the new listener, and
 * shows it only when it is not yet added. onCreateView records the orientation and inflates the
 * matching binding, and onViewCreated casts that binding back using the same flag, so the two must
 * run in that order.
 */
package com.soltetec.newstar.liveroom.livemain

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ext.setDebouncedClick
import app.util.DrawableFactory
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.databinding.FragmentLiveRoomLandMoreIconBinding
import com.soltetec.newstar.liveroom.databinding.FragmentLiveRoomMoreIconBinding

/**
 * @Desc 直播间-更多icon的弹窗
 */
class LiveRoomMoreIconFragment : BaseBottomDialogFragment() {

    /**
     * Set in onCreateView and read again in onViewCreated to pick the binding cast; the two reads
     * must agree or the cast throws.
     */
    private var isLandscape = false
    private var viewBinding: ViewBinding? = null
    /**
     * Assigned by show() rather than passed through arguments, so it lives only in this instance;
     * the null-safe calls mean a tap just dismisses when no listener is set.
     */
    private var listener: IconClickListener? = null

    companion object {
        fun show(fragmentManager: FragmentManager, iconClickListener: IconClickListener) {
            val fragment = (fragmentManager.findFragmentByTag(LiveRoomMoreIconFragment::class.java.simpleName)
                ?: LiveRoomMoreIconFragment()) as LiveRoomMoreIconFragment
            fragment.listener = iconClickListener
            // When the tagged fragment is already added, this call only replaces its listener.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, LiveRoomMoreIconFragment::class.java.simpleName)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        viewBinding = if (isLandscape) {
            FragmentLiveRoomLandMoreIconBinding.inflate(inflater, container, false)
        } else {
            FragmentLiveRoomMoreIconBinding.inflate(inflater, container, false).apply {
                // Only portrait gets a drawn background, with top corners rounded by 16 in the
                // text_333 colour.
                root.background = DrawableFactory.createTopCornerDrawable(requireContext(), 16, R.color.text_333)
            }
        }
        if (isLandscape) {
            //横屏的时候设置弹窗满高的，从右边弹出
            dialog!!.window?.let {
                // The landscape window uses wrap width, full height and right gravity, and sets
                // fullscreen flags on both the root view and the window so the status bar stays
                // hidden.
                val layoutParams = it.attributes
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.RIGHT
                it.attributes = layoutParams
                viewBinding?.root?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                it.attributes.windowAnimations = R.style.PushFromRightDialogAnimation
            }
        }
        return viewBinding?.root
    }

    override fun shouldDim(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.let {
            if (isLandscape) {
                // This cast matches the binding inflated in landscape, because the same flag chose
                // it.
                val viewBinding = it as FragmentLiveRoomLandMoreIconBinding
                viewBinding.tvShare.setDebouncedClick {
                    // Every action dismisses first and then calls the listener.
                    dismiss()
                    listener?.onShareClick()
                }
                viewBinding.tvReport.setDebouncedClick {
                    dismiss()
                    listener?.onReportClick()
                }
                viewBinding.ivClose.setDebouncedClick {
                    dismiss()
                }
            } else {
                // The portrait layout has no close button wired, so only share and report dismiss
                // it from here.
                val viewBinding = it as FragmentLiveRoomMoreIconBinding
                viewBinding.tvShare.setDebouncedClick {
                    dismiss()
                    listener?.onShareClick()
                }
                viewBinding.tvReport.setDebouncedClick {
                    dismiss()
                    listener?.onReportClick()
                }
            }
        }
    }

    interface IconClickListener {
        fun onShareClick()
        fun onReportClick()
    }
}
