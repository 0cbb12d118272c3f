/*
 * Shows a full-screen guide dialog that steps through a fixed sequence of images, one per tap.
 * mIsHomeGuide picks the four-image home set or the three-image select set, and currentIndex
 * tracks the image on screen. On the last tap it stores a seen flag in MMKV and dismisses. Only
 * the home set posts IntArgHolder events on EventBus, once at every step and once when the guide
 * closes.
 */
package com.soltetec.newstar.module.home

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.nortevio.silver.R
import com.soltetec.newstar.base.dialog.BaseDialogFragment
import com.soltetec.newstar.module.GlideRequestManagers
import delegate.argument
import app.data.IntArgHolder
import org.greenrobot.eventbus.EventBus
import app.util.MmkvUtils

class HomeGuideDialogFragment : BaseDialogFragment() {

    /**
     * Read through the argument delegate, so it has to be set before initGuideImage runs.
     */
    var mIsHomeGuide: Boolean by argument()

    /**
     * Starts at 0, the image loaded first, and grows by one per tap.
     */
    private var currentIndex = 0

    companion object {}

    private val homeGuideImages = arrayListOf(R.drawable.ic_home_guide_01, R.drawable.ic_home_guide_02, R.drawable.ic_home_guide_03, R.drawable.ic_home_guide_04)
    private val selectGuideImages = arrayListOf(R.drawable.ic_select_guide_01, R.drawable.ic_select_guide_02, R.drawable.ic_select_guide_03)

    fun initGuideImage(view: View) {
        val guideImage = view.findViewById<ImageView>(R.id.iv_guide)
        val images = if (mIsHomeGuide) homeGuideImages else selectGuideImages
        //首次加载背景图
        GlideRequestManagers.getRequestManager(requireContext()).load(images[0]).into(guideImage)
        guideImage.setOnClickListener {
            if (mIsHomeGuide) {
                // With four home images, taps move the index 0→1→2→3, and a tap at index 3 ends
                // the guide.
                if (currentIndex < homeGuideImages.size - 1) {
                    currentIndex++
                    GlideRequestManagers.getRequestManager(requireContext()).load(homeGuideImages[currentIndex]).placeholder(R.drawable.bg_guide_placeholder).into(guideImage)
                    // Posts the new index, 1 to 3, after each advance.
                    EventBus.getDefault().post(IntArgHolder(currentIndex))
                } else {
                    //点击最后一张图时，dialog不可用
                    MmkvUtils.putBoolean2("home_guide_page", "home_guide_page_key", true)
                    dismiss()
                    // Index 0 is posted when the guide closes, after the step events 1 to 3.
                    EventBus.getDefault().post(IntArgHolder(0))
                }
            } else {
                // Select set: three images, index 0→1→2, and no events are posted.
                if (currentIndex < selectGuideImages.size - 1) {
                    currentIndex++
                    GlideRequestManagers.getRequestManager(requireContext()).load(selectGuideImages[currentIndex]).placeholder(R.drawable.bg_guide_placeholder).into(guideImage)
                } else {
                    //点击第三张图时，dialog不可用
                    MmkvUtils.putBoolean2("select_guide_page", "select_guide_page_key", true)
                    dismiss()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The light-status-bar flag exists from API 23 on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.let {
                //设置状态栏文字颜色及图标为深色
                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val dialog = dialog
        val window = dialog?.window
        // Window features must be requested before the window gets its content, so this is done
        // while the view is still being created.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Zero padding and MATCH_PARENT in both directions make the guide image cover the whole
        // screen.
        window?.decorView?.setPadding(0, 0, 0, 0)
        var params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // A ColorDrawable with no color set is transparent, so it replaces the theme's dialog
        // background.
        window?.setBackgroundDrawable(ColorDrawable())

        return inflater.inflate(R.layout.fragment_home_guide_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGuideImage(view)
    }

    /**
     * Supplies the dialog style through the theme.
     */
    override fun getTheme(): Int {
        return R.style.HomeGuideDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
