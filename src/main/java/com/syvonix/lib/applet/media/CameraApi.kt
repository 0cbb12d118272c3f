/*
 * Describes the camera backend that a CameraWrapper is initialised with: preview and fixed surface
 * sizes, orientation in degrees, the pair of supported camera ids, recording, frame delivery,
 * frame filtering and flash control.
 */
package com.syvonix.lib.applet.media

internal interface CameraApi {

    val previewSize: Size
    val fixedSurfaceSize: Size
    val orientationDegrees: Int
    val supportedCameraIds: Offset      //front, back

    /**
     * Width and height change only together, through setSize.
     */
    open class Size(initWidth: Int, initHeight: Int) {
        var width: Int = initWidth
            private set

        var height: Int = initHeight
            private set

        fun setSize(width: Int, height: Int) {
            this.width = width
            this.height = height
        }

        override fun toString(): String {
            return "Size(width=$width, height=$height)"
        }
    }

    /**
     * isXValid and isYValid treat a negative value as invalid.
     */
    class Offset(val x: Int, val y: Int) {
        fun isXValid(): Boolean = x >= 0
        fun isYValid(): Boolean = y >= 0
    }

    object EmptyHolder

    /**
     * The callback reports whether recording started to the given output path.
     */
    fun startRecord(width: Int, height: Int, outPath: String, callback: (success: Boolean) -> Unit)

    fun close()

    fun setStateListener(listener: ResultCallback?)
    fun setFrameCallback(callback: FrameCallback)
    fun removeFrameCallback(callback: FrameCallback)
    fun setOneShotFrameCallback(callback: FrameCallback)
    fun setFrameFilter(filter: FrameFilter)
    fun isOpened(): Boolean
    fun setFlashMode(type: String)


    interface FrameCallback {
        fun onFrame(data: ByteArray, format: Size)
    }

    interface FrameFilter {
        /**
         * The filter receives the frame format as an Int, while FrameCallback receives a Size.
         */
        fun accept(data: ByteArray, format: Int) : Boolean
    }

    interface ResultCallback {
        fun onResult(success: Boolean)
    }
}
