/*
 * Relays a TextureView's surface events to its CameraView host: size changes resize the host
 * renderer, and availability also runs and clears the host's pending action.
 */
package com.syvonix.lib.applet.media.texture

import android.graphics.SurfaceTexture
import android.view.TextureView

class SurfaceTextureCallbacks(@JvmField val host: CameraView) :
        TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        host.renderer.onSurfaceChanged(width, height)
        // Runs after the renderer is resized; clearing it stops a rerun on a later availability.
        host.pendingAction?.run()
        host.pendingAction = null
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        host.renderer.onSurfaceChanged(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // True lets TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
