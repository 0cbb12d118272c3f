/*
 * Base class for dialog fragments that, by default, appear as a full-width, content-high panel
 * pinned to the bottom of the screen with a slide animation. onCreateView reads the open hooks
 * (gravity, width, height, animation) and the abstract isDimmed to configure the dialog window, so
 * subclasses change placement by overriding those hooks. show adds the fragment through its own
 * transaction after resetting DialogFragment's private flags by reflection. Any configuration
 * change dismisses the dialog instead of recreating it.
 */
package com.soltetec.vitrualanchor.base

import android.graphics.drawable.ColorDrawable
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.soltetec.vitrualanchor.R

abstract class BaseVABottomDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requested here, before the dialog's content view is set, because window features cannot
        // be requested after content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog?.window

        //设置dialog的背景
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = getDialogWidth()
        attributes.height = getDialogHeight()
        attributes.gravity = getGravity()
        attributes.windowAnimations = getAnimationStyle()
        // Writing the attributes back is what applies them to the window; editing the returned
        // object alone does not.
        window.attributes = attributes
        // A ColorDrawable with no color is transparent, replacing the default dialog frame and
        // background.
        window.setBackgroundDrawable(ColorDrawable())

        // 设置dialog的dim
        if (!isDimmed()) {
            // A zero dim amount leaves the screen behind the dialog fully visible.
            window.setDimAmount(0.0f)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 配置变化时直接关闭弹窗（允许状态丢失）。
     * */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissAllowingStateLoss()
    }

    /**
     * These hooks are read once, in onCreateView, so overriding them after the dialog is shown has
     * no effect.
     */
    open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getAnimationStyle(): Int {
        return R.style.VABottomDialogAnimation
    }

    /**
     * 查看DialogFragment的show方法：
     *     public void show(FragmentManager manager, String tag) {
     *         mDismissed = false;
     *         mShownByMe = true;
     *         FragmentTransaction ft = manager.beginTransaction();
     *         ft.add(this, tag);
     *         ft.commitAllowingStateLoss();
     *     }
     * 1、无需判断 if (this.isAdded()) { return; }。
     * 2、通过反射将 mDismissed，mShownByMe 设置为 false，再添加当前 fragment。
     * 3、反射可能失败，加上try catch兜底。
     * */
    override fun show(manager: FragmentManager, tag:String?) {
        try {
            // The private field names must exist in the androidx version in use; if lookup fails,
            // the exception is caught before the add and nothing is shown.
            val clazz = Class.forName("androidx.fragment.app.DialogFragment")
            val fragment = this
            val mDismissed = clazz.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[fragment] = false
            val mShownByMe = clazz.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[fragment] = false
            val txn = manager.beginTransaction()
            // A null tag adds the fragment without a tag, so findFragmentByTag cannot find it.
            txn.add(this, tag)
            // Allowing state loss means a show after onSaveInstanceState does not throw, but the
            // dialog may not survive state restore.
            txn.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            // Failures are only printed; the caller gets no signal that the dialog was not shown.
            e.printStackTrace()
        }
    }

    /**
     * Returning false sets the window's dim amount to zero; true keeps the theme's dimming.
     */
    abstract fun isDimmed(): Boolean
}
