/*
 * Shows a speed picker docked to the right edge at full height, with four fixed rates whose labels
 * are also the values passed to and from the caller. Set currentSpeed and onSpeedSelected before
 * showing it. onViewCreated wires each label so a tap stores the new label, notifies the callback
 * only when the label changed, recolors the labels through updateSpeedColors and dismisses.
 * SpeedRate.getSpeed turns a stored label back into a playback rate.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.nortevio.silver.R
import com.soltetec.newstar.base.dialog.BaseDialogFragment
import com.soltetec.newstar.databinding.DialogLandSpeedRateBinding
import ext.getCompatColor
import ext.getResString
import app.util.ToastUtil

class LandSpeedRateDialog : BaseDialogFragment() {

    /**
     * Lazy so the string lookup waits until first use; requireContext throws if that first read
     * happens while the fragment is not attached.
     */
    val defaultSpeed by lazy {
        requireContext().getResString(R.string.short_video_share_speed_default)
    }
    /**
     * Reads never return null or empty, because an unset or empty value falls back to
     * defaultSpeed. The click handlers and updateSpeedColors therefore treat an unset speed as the
     * default label.
     */
    var currentSpeed: String? = null
        get() {
            return if (TextUtils.isEmpty(field)) {
                defaultSpeed
            } else {
                field
            }
        }

    /**
     * Called with the chosen label only when it differs from currentSpeed; tapping the rate
     * already selected just dismisses.
     */
    var onSpeedSelected: ((speed: String) -> Unit)? = null

    /**
     * Assigned in onCreateView, and every use goes through a null-safe call.
     */
    private var binding: DialogLandSpeedRateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLandSpeedRateBinding.inflate(layoutInflater)
        // This setup runs only if the dialog already has a window when the view is created; it
        // gives the dialog no title, full-screen flags, fixed soft-input handling and the share
        // animation.
        dialog?.window?.also {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            val rootView = binding?.root
            rootView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            it.attributes.windowAnimations = R.style.LiveRoomShareDialogAnimation
        }
        // The host activity's window also gets adjust-nothing, so the screen behind does not
        // resize or pan for the keyboard while the dialog is open.
        activity?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // Size and position are applied in onStart, after the dialog window exists, to give a
            // content-width, full-height panel on the right.
            window.setGravity(Gravity.RIGHT)
            window.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colors are set once from the incoming currentSpeed before any tap.
        binding?.also { binding ->
            updateSpeedColors()
            // A tap on the root outside the labels dismisses without changing the speed.
            binding.root.setOnClickListener {
                dismiss()
            }
            // Every rate handler runs in this order: toast, then early dismiss if the label
            // already equals currentSpeed, otherwise store, notify, recolor and dismiss. For
            // example, tapping 1.5X while currentSpeed reads 1.0X stores "1.5X", calls
            // onSpeedSelected("1.5X") and turns only the 1.5X label white.
            binding.rate1Text.setOnClickListener {
                ToastUtil.showToast("已切换到1.0倍速播放")
                if (currentSpeed ==  "1.0X") {
                    dismiss()
                    return@setOnClickListener
                }
                currentSpeed = "1.0X"
                onSpeedSelected?.invoke("1.0X")
                updateSpeedColors()
                dismiss()
            }
            binding.rate125Text.setOnClickListener {
                ToastUtil.showToast("已切换到1.25倍速播放")
                if (currentSpeed == "1.25X") {
                    dismiss()
                    return@setOnClickListener
                }
                currentSpeed = "1.25X"
                onSpeedSelected?.invoke("1.25X")
                dismiss()
                updateSpeedColors()
            }

            binding.rate15Text.setOnClickListener {
                ToastUtil.showToast("已切换到1.5倍速播放")
                if (currentSpeed == "1.5X") {
                    dismiss()
                    return@setOnClickListener
                }
                currentSpeed = "1.5X"
                onSpeedSelected?.invoke("1.5X")
                updateSpeedColors()
                dismiss()
            }

            binding.rate2Text.setOnClickListener {
                ToastUtil.showToast("已切换到2.0倍速播放")
                if (currentSpeed == "2.0X") {
                    dismiss()
                    return@setOnClickListener
                }
                currentSpeed = "2.0X"
                onSpeedSelected?.invoke("2.0X")
                updateSpeedColors()
                dismiss()
            }
        }

    }

    /**
     * Gives exactly one label full white and dims the other three with the 70-alpha white.
     */
    fun updateSpeedColors() {
        binding?.also { binding ->
            val whiteWith70Alpha = requireContext().getCompatColor(R.color.white_t70)
            // Any value other than 1.25X, 1.5X or 2.0X falls to else and highlights 1.0X,
            // including a default label that matches none of them.
            when (currentSpeed) {
                "1.25X" -> {
                    binding.rate1Text.setTextColor(whiteWith70Alpha)
                    binding.rate125Text.setTextColor(requireContext().getCompatColor(android.R.color.white))
                    binding.rate15Text.setTextColor(whiteWith70Alpha)
                    binding.rate2Text.setTextColor(whiteWith70Alpha)
                }
                "1.5X" -> {
                    binding.rate1Text.setTextColor(whiteWith70Alpha)
                    binding.rate125Text.setTextColor(whiteWith70Alpha)
                    binding.rate15Text.setTextColor(requireContext().getCompatColor(android.R.color.white))
                    binding.rate2Text.setTextColor(whiteWith70Alpha)
                }
                "2.0X" -> {
                    binding.rate1Text.setTextColor(whiteWith70Alpha)
                    binding.rate125Text.setTextColor(whiteWith70Alpha)
                    binding.rate15Text.setTextColor(whiteWith70Alpha)
                    binding.rate2Text.setTextColor(requireContext().getCompatColor(android.R.color.white))
                }
                else -> {
                    binding.rate1Text.setTextColor(requireContext().getCompatColor(android.R.color.white))
                    binding.rate125Text.setTextColor(whiteWith70Alpha)
                    binding.rate15Text.setTextColor(whiteWith70Alpha)
                    binding.rate2Text.setTextColor(whiteWith70Alpha)
                }
            }
        }
    }


    /**
     * The style is supplied through getTheme, so it takes effect when the base dialog is built.
     */
    override fun getTheme(): Int {
        return R.style.ShareDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * A source-retained annotation that serves here only as a holder for the label-to-rate
     * conversion.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SpeedRate {
        companion object {
            // 将倍速文案转换为播放速率，无法识别时为 1.0
            fun getSpeed(string: String): Float {
                // Labels must match the exact strings the click handlers store: "2.0X" gives 2.0f,
                // while "2X" falls to the else branch.
                return when (string) {
                    "2.0X" -> 2.0f
                    "1.5X" -> 1.5f
                    "1.25X" -> 1.25f
                    else -> 1.0f
                }
            }
        }
    }
}
