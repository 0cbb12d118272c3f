/*
 * Puts the loaded bitmap, with the stored label, into the activity's task description on the UI
 * thread; a failed load leaves the current description unchanged.
 */
package com.syvonix.lib.applet.main

import android.app.ActivityManager
import android.graphics.Bitmap
import com.syvonix.lib.applet.image.loader.BitmapLoadCallback

class IconLoadCallback(
    private val activity: FinAppBaseActivity,
    private val label: String
) : BitmapLoadCallback {
    override fun onLoadSuccess(r: Bitmap) {
        activity.runOnUiThread(TaskDescriptionUpdater(r))
    }

    override fun onLoadFailure() {

    }

    private inner class TaskDescriptionUpdater(
        private val bitmap: Bitmap
    ) : Runnable {
        override fun run() {
            activity.setTaskDescription(ActivityManager.TaskDescription(label, bitmap))
        }
    }
}
