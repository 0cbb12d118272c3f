/*
 * A base for bottom-sheet dialogs that subclasses tune through open hooks. onCreate applies the
 * theme from getThemeResId, and onStart makes the window full width with a transparent background,
 * sizes the sheet from getPeekHeight, sets whether it can be hidden, opens it expanded, then hands
 * its behavior to configureBehavior. show first asks checkLogin, then adds the fragment through a
 * transaction that allows state loss.
 */
package com.soltetec.newstar.base.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ext.dp

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var mBottomSheet: FrameLayout? = null

    /**
     * Used in onStart as the sheet view's layout height; 0 or less keeps the layout's own height.
     */
    open fun getPeekHeight(): Int {
        return 500.dp
    }

    @StyleRes
    open fun getThemeResId(): Int {
        return com.soltetec.newstar.base.R.style.BaseBottomSheetDialogWithBackgroundColorStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // here.
        setStyle(STYLE_NORMAL, getThemeResId())
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    open fun isHideable(): Boolean = true

    override fun onStart() {
        super.onStart()

        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)

            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            it.attributes = layoutParams

            // An empty ColorDrawable is transparent, so only the sheet's own background shows.
            it.setBackgroundDrawable(ColorDrawable())
        }

        (dialog as BottomSheetDialog).let { itDialog ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Makes the status bar translucent.
                itDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            // The material library's container for the sheet content; if it is not found, sizing
            // and behavior setup are skipped.
            mBottomSheet = itDialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val peekHeight = getPeekHeight()
            mBottomSheet?.let { mBottomSheet ->
                if (peekHeight > 0) {
                    mBottomSheet.layoutParams.height = peekHeight
                }

                //底部展示距离
                val layoutParams = this.mBottomSheet!!.layoutParams as CoordinatorLayout.LayoutParams
                // Setting the params again requests a new layout, applying the height set above.
                mBottomSheet.layoutParams = layoutParams

                val bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet)
                // 初始为展开状态
                bottomSheetBehavior.isHideable = isHideable()
                // The sheet opens at its full height; configureBehavior runs afterwards, so
                // subclasses can override these settings.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                configureBehavior(bottomSheetBehavior)
            }
        }
    }

    /** A dialog that needs a logged-in user answers false while there is none; it is then not shown. */
    open fun checkLogin(): Boolean = true

    override fun show(manager: FragmentManager, tag: String?) {
        // A false answer returns without showing anything.
        if (!checkLogin()) return
        try {
            // Reflection resets the two private DialogFragment flags, then the add is committed
            // allowing state loss so showing after the host saved its state does not throw; any
            // exception here is swallowed and the dialog is then not shown.
            val fragmentClazz: Class<*> = Class.forName("androidx.fragment.app.DialogFragment")
            val fragment = this
            val mDismissedField = fragmentClazz.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField[fragment] = false
            val mShownByMeField = fragmentClazz.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField[fragment] = false
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Empty hook called at the end of onStart with the sheet's behavior.
     */
    open fun configureBehavior(behavior: BottomSheetBehavior<FrameLayout>?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
