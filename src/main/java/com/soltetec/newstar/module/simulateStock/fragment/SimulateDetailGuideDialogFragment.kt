/*
 * Shows a full-screen, non-cancelable series of guide images chosen by the td_guide_page argument,
 * moving forward one image per tap. After the last image is tapped, it stores a shared-preference
 * flag for that guide and dismisses itself. Callers must set the argument before showing the
 * dialog, because bindGuideViews reads it with a non-null assertion.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.nortevio.silver.R
import com.soltetec.newstar.module.GlideRequestManagers
import storage.SpHelper

class SimulateDetailGuideDialogFragment : DialogFragment() {

    companion object {}

    private lateinit var guideImageView: ImageView
    /**
     * Index of the image currently shown; it only moves forward, one step per tap.
     */
    private var imageIndex = 0
    private lateinit var guideImages: ArrayList<Int>
    private var guidePage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent, title-less theme lets the guide image sit over the screen behind the
        // dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window is stretched to match the parent with no decor padding, so the guide covers
        // the whole screen.
        dialog?.window!!.run {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        return inflater.inflate(R.layout.diglog_fragment_simulate_detail_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, so the only way out is to tap past the last
        // image.
        isCancelable = false
        bindGuideViews(view)
    }

    private fun bindGuideViews(view: View) {
        // Page 0 is the single home guide image, and page 1 is the four-image detail guide.
        guidePage = arguments!!.getInt("td_guide_page", 0)
        guideImageView = view.findViewById<ImageView>(R.id.iv_guide)
        when (guidePage) {
            0 -> {
                guideImages = arrayListOf(R.mipmap.td_activity_home_guide_01)
            }
            1 -> {
                guideImages = arrayListOf(R.mipmap.td_activity_guide_04, R.mipmap.td_activity_guide_01, R.mipmap.td_activity_guide_02, R.mipmap.td_activity_guide_03)
            }
        }
        GlideRequestManagers.getActivityRequestManager(activity!!).load(guideImages[0]).into(guideImageView)
        guideImageView.setOnClickListener {
            // For page 1, taps one to three show images 1 to 3, and the fourth tap saves
            // simulate_guide_page_detail and dismisses the dialog.
            if (imageIndex < guideImages.size - 1) {
                GlideRequestManagers.getActivityRequestManager(activity!!).load(guideImages[++imageIndex]).into(guideImageView)
            } else {
                when (guidePage) {
                    0 -> {
                        // The saved flag records that this guide has been completed.
                        SpHelper.putValue(activity, "simulate_guide_page_home", true)
                    }
                    1 -> {
                        SpHelper.putValue(activity, "simulate_guide_page_detail", true)
                    }
                }
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
