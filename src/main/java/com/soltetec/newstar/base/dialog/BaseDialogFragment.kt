/*
 * A DialogFragment whose show resets two private DialogFragment flags by reflection and commits
 * the add allowing state loss, so showing after the host saved its state does not throw; any
 * exception on that path is swallowed and the dialog is then not shown.
 */
package com.soltetec.newstar.base.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

open class BaseDialogFragment : DialogFragment() {
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentClass = Class.forName("androidx.fragment.app.DialogFragment")
            val fragment = this
            val mDismissedField = fragmentClass.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(fragment, false)
            val mShownByMeField = fragmentClass.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(fragment, false)
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: Exception) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
