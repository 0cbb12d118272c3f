package com.syvonix.lib.applet.media

/**
 * Yuv 数据处理
 */
internal object YuvUtil {

    init {
        // The native methods below resolve against this library. It loads once, on first access to
        // the object, and a missing library throws there.
        System.loadLibrary("fin-yuvutil")
    }

    /**
     * 旋转I420
     *
     * @param src        原始I420算法
     * @param width      原始I420的宽
     * @param height     原始I420算法的高
     * @param dst        旋转后的I420算法
     * @param degree     需要旋转的角度
     */
    external fun yuvRotateI420(src: ByteArray?, width: Int, height: Int, dst: ByteArray?, degree: Int)

    /**
     * 图像裁剪I420
     *
     * @param src       原始I420算法
     * @param src_width  原始I420算法的宽度
     * @param src_height 原始I420算法的高度
     * @param dst       裁剪后的I420算法
     * @param position_x 从该X像素坐标开始截取
     * @param position_y 从该Y像素坐标开始截取
     * @param dst_width  裁剪后的图片宽度
     * @param dst_height 裁剪后的图片高度
     */
    external fun yuvCropI420(
        src: ByteArray?,
        src_width: Int,
        src_height: Int,
        dst: ByteArray?,
        position_x: Int,
        position_y: Int,
        dst_width: Int,
        dst_height: Int
    )

    /**
     * I420左右镜像
     *
     * @param src       原始I420算法
     * @param width     原始I420的宽
     * @param height    原始I420算法的高
     * @param dst       镜像后的I420算法
     */
    external fun yuvMirrorI420LeftRight(src: ByteArray?, width: Int, height: Int, dst: ByteArray?)

    /**
     * NV12转为I420
     *
     * @param src 要转换的数据
     * @param width 原始数据的宽
     * @param height 原始数据的高
     * @param dst 转换后的数据
     */
    external fun yuvNV12ToI420(src: ByteArray?, width: Int, height: Int, dst: ByteArray?)

    /**
     * 缩放I420
     *
     * @param src        原始I420数据
     * @param src_width  原始I420的宽
     * @param src_height 原始I420的高
     * @param dst        缩放后的I420数据
     * @param dst_width  缩放后的宽
     * @param dst_height 缩放后的高
     * @param mode       缩放模式
     */
    external fun yuvScaleI420(
        src: ByteArray?, src_width: Int, src_height: Int, dst: ByteArray?, dst_width: Int, dst_height: Int, mode: Int)

    /**
     * NV21数据转为RGBA
     *
     * @param inputNv21 NV21数据，大小须为 width * height / 2 * 3
     * @param outputRGBA RGBA输出，大小须为 width * height * 4
     * @param width 图像宽
     * @param height 图像高
     */
    fun convertNV21ToRGBA(inputNv21: ByteArray, outputRGBA: ByteArray, width: Int, height: Int) {
        // NV21 is width*height luma bytes plus half as many chroma bytes. For example, 4x2 needs
        // 8/2*3 = 12. Any other size throws before anything is written.
        if (inputNv21.size != width * height / 2 * 3) {
            throw IllegalArgumentException("Invalid inputNv21.size and width, height")
        }
        // Four output bytes per pixel, so 4x2 needs 32.
        if (outputRGBA.size != width * height * 4) {
            throw IllegalArgumentException("Invalid outputRGBA.size and width, height")
        }
        for (i in 0 until height) {
            for (j in 0 until width) {
                val y_index = i * width + j
                val uv_index = width * height + i / 2 * width + j / 2 * 2
                val y = inputNv21[y_index]
                val v = inputNv21[uv_index]
                val u = inputNv21[uv_index + 1]
                // Pixel n starts at byte n*4 in R, G, B, A order, so pixel 3 starts at 12.
                val yy = y_index * 4
                outputRGBA[yy] = (y + 1.370705 * (v - 128)).toInt().toByte()       //r
                outputRGBA[yy + 1] = (y - 0.698001 * (u - 128) - 0.703125 * (v - 128)).toInt().toByte()//g
                outputRGBA[yy + 2] = (y + 1.732446 * (u - 128)).toInt().toByte()  //b
                outputRGBA[yy + 3] = 0xFF.toByte()
            }
        }
    }

    external fun yuvI420ToNV21(src: ByteArray?, width: Int, height: Int, dst: ByteArray?)
}
