/*
 * Opens a bottom sheet in a window that fills the screen with a transparent background. Subclasses
 * give sheetHeight and may override isHideable and the two hooks. onCreate sets up the window and
 * a sheet callback that treats reaching the collapsed state as closing. onStart then finds the
 * sheet view, applies the height and forces the expanded state, so the sheet opens fully rather
 * than at its peek height.
 */
package app.dialog4

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Full-screen BottomSheetDialog that opens expanded and dismisses when collapsed.
 */
abstract class FullScreenBottomSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    open val isHideable = true
    abstract val sheetHeight: Int

    private var designSheet: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            // A ColorDrawable made with no color is transparent, so only the sheet's own
            // background shows.
            setBackgroundDrawable(ColorDrawable())
        }

        // 需要点击空白能消失
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        with(behavior) {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    onSheetSlide(bottomSheet, slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The isShowing check stops a collapse during dismissal from calling dismiss
                    // again.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED && isShowing) {
                        dismiss()
                    }
                    // The hook still runs after a collapse has started the dismiss.
                    onSheetStateChanged(bottomSheet, newState)
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Looked up here rather than in onCreate, once the dialog's sheet container is in place.
        designSheet = delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        val height = sheetHeight
        // A value of zero or less keeps the layout's own sheet height.
        if (height > 0) {
            designSheet?.layoutParams?.height = height
        }

        designSheet?.run {
            val parent = layoutParams as CoordinatorLayout.LayoutParams
            // Setting the same params back requests a new layout, so the height change above takes
            // effect.
            layoutParams = parent
            with(behavior) {
                isHideable = this@FullScreenBottomSheetDialog.isHideable
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * 底部弹出后的高度改变
     */
    open fun onSheetSlide(bottomSheet: View, slideOffset: Float) {}

    /**
     * 对话框显示状态改变
     */
    open fun onSheetStateChanged(bottomSheet: View, newState: Int) {}
}
