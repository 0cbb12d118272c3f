/*
 * Function object, set as the login-ok callback by WelfareLoginCallback, that shows the fragment's
 * welfare dialog and ignores the activity result it receives.
 */
package com.soltetec.newstar.liveroom.livemain

import android.app.Instrumentation

class WelfareDialogLauncher(private val fragment: LiveRoomMainFragment) :
    (Instrumentation.ActivityResult) -> Unit {

    override fun invoke(result: Instrumentation.ActivityResult) {
        showWelfareDialog(result)
    }

    private fun showWelfareDialog(result: Instrumentation.ActivityResult) {
        val welfareDialogFragment = fragment.welfareDialogFragment
        // This returns early when a dialog is already added, so repeated calls never show it
        // twice. Otherwise initWelfareDialog runs first, and the dialog it leaves on the fragment
        // is shown.
        if (!(welfareDialogFragment != null && welfareDialogFragment.isAdded)) {
            fragment.initWelfareDialog()
            val fragmentManager = fragment.childFragmentManager
            // The safe call shows nothing if the dialog is still null after initWelfareDialog
            // runs.
            fragment.welfareDialogFragment?.show(fragmentManager, "welfareDialogFragment")
        }
    }
}
