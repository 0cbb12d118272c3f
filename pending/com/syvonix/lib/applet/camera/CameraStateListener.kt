/*
 * Listens to CameraManager state changes for one CameraLayout. Only the close event acts, by
 * removing that layout's most recently added child view.
 */
package com.syvonix.lib.applet.camera

import com.syvonix.lib.applet.media.CameraManager

internal class CameraStateListener(private val layout: CameraLayout) : CameraManager.CameraStateListener {
    override fun onSwitched(cameraId: Int) {

    }

    override fun onOpened(cameraId: Int) {

    }

    override fun onClosed(cameraId: Int) {
        // The guard means an empty layout ignores the close.
        if (layout.childCount > 0) {
            layout.removeViewAt(layout.childCount - 1)
        }
    }
}
