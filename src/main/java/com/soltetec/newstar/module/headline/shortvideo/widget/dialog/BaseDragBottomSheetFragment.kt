/*
 * Shows a bottom sheet dialog that opens fully expanded at a height it computes itself.
 * onCreateDialog supplies a BottomSheetDialog with the shared style. Each onStart then finds the
 * sheet's internal frame, clears its background, sets its height from getSheetHeight and forces
 * the expanded state. Subclasses change the height by overriding getSheetHeight.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hyphenate.im.R

open class BaseDragBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onStart so the sheet's state can be set, and stays null until the first onStart.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var offsetHeight = 0

    /**
     * 底部弹窗高度
     */
    open fun getSheetHeight() : Int {
        // When the fragment has no context, a fixed 1920 px is returned. Otherwise the result is
        // the height from defaultDisplay.getSize minus getOffsetHeight. For example, a 2340 px
        // display with offset 0 gives 2340.
        val context = context
        return if (context == null)
            1920
        else {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            point.y - getOffsetHeight()
        }
    }

    fun getOffsetHeight(): Int {
        return offsetHeight
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom style is applied only when a context exists; otherwise the superclass builds
        // the dialog.
        return if (context == null) super.onCreateDialog(savedInstanceState) else BottomSheetDialog(
            context!!, R.style.BaseBottomSheetDialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again on every restart, so the background, height and expanded state are
        // reapplied each time the dialog becomes visible.
        val dialog = dialog as BottomSheetDialog
        // Translucent status bar on KitKat and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // design_bottom_sheet is the frame the Material dialog wraps its content in, and the !!
        // throws if it is absent.
        val bottomSheetInternal =
            dialog.getDelegate().findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        bottomSheetInternal.setBackgroundResource(com.nortevio.silver.R.color.transparent)
        val layoutParams = bottomSheetInternal.layoutParams as CoordinatorLayout.LayoutParams
        // The existing params object is changed in place, so the new height takes effect at the
        // next layout pass.
        layoutParams.height = getSheetHeight()
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
