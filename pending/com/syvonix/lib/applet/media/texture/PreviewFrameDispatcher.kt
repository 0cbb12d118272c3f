/*
 * Passes each non-null camera preview frame, together with the view's preview size, to every frame
 * callback that the CameraView reports at that moment.
 */
package com.syvonix.lib.applet.media.texture

import android.hardware.Camera
import com.syvonix.lib.applet.media.CameraApi
import java.util.LinkedList

/**
 * Camera default camera preview callback.
 */
@SuppressWarnings("deprecation")
internal class PreviewFrameDispatcher(@JvmField val camera: CameraView) : Camera.PreviewCallback {

    private val listeners = LinkedList<CameraApi.FrameCallback>()

    override fun onPreviewFrame(data: ByteArray?, androidCamera: Camera?) {
        if (null == data) {
            return
        }
        // Callbacks are copied into a reused list, which is cleared after the calls, so the next
        // frame uses the view's current set.
        listeners.addAll(camera.frameCallbacks())
        listeners.forEach { it.onFrame(data, camera.previewSize) }
        listeners.clear()
    }
}
