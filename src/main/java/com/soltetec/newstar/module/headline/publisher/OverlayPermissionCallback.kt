package com.soltetec.newstar.module.headline.publisher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OverlayPermissionCallback(private val context: Context, private val activity: PublisherHomeActivity) :
    (Boolean) -> Unit {
    /**
     * Called with true, this opens the system screen where the user grants this app permission to
     * draw over other apps. The screen is started for a result with request code 1000 so the
     * publisher activity can tell which result came back; false does nothing.
     */
    fun requestOverlayPermission(hasChecked: Boolean) {
        if (hasChecked) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:" + context.packageName)
            activity.startActivityForResult(intent, 1000)
        }
    }

    override fun invoke(hasChecked: Boolean) {
        requestOverlayPermission(hasChecked)
    }
}
