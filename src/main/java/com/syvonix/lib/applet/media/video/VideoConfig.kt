/*
 * Derives the output width, height and bitrate for re-encoding an existing video from that video's
 * metadata. Builder reads the source size and bitrate once, and the scale methods set output
 * values relative to them. build() then adjusts those values to what the device's AVC encoder
 * reports it supports. create() applies a preset of one tenth size, raised toward 176 pixels wide
 * when that is larger, and one tenth bitrate.
 */
package com.syvonix.lib.applet.media.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Range
import com.syvonix.lib.applet.media.texture.closeCompat
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class VideoConfig private constructor(val width: Int, val height: Int, val bitrate: Int) {

    companion object {

        /**
         * Example: a 1280-wide source gives widthRatio 176/1280 = 0.1375, which exceeds 0.1, so
         * the width becomes about 176 and a height of 720 becomes 99, lowered to 98. A 1920x1080
         * source keeps 0.1 and gives 192x108.
         */
        fun create(path: String?): VideoConfig = builder(path).scaleToFit(0.1f,
            width = 176
        ).scaleBitrate(0.1f).build()

        fun builder(path: String?): Builder = Builder(path)
    }

    class Builder(path: String?) {

        private val srcWidth: Int
        private val srcHeight: Int
        private val srcBitrate: Int
        private var outWidth: Int = 0
        private var outHeight: Int = 0
        private var outBitrate: Int = 0

        /**
         * Metadata strings are parsed as integers, so a missing key makes construction throw; the
         * retriever is closed in either case.
         */
        init {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                srcWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                srcHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
                srcBitrate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE))
            } finally {
                retriever.closeCompat()
            }
        }

        /**
         * When width does not exceed the source width, the larger of scale and width/srcWidth is
         * used, which keeps the output near or above width. A source narrower than width uses
         * scale alone.
         */
        fun scaleToFit(scale: Float, width: Int) = apply {
            val widthRatio = 1f * width / srcWidth
            if (widthRatio <= 1) {
                scaleSize(max(scale, widthRatio))
            } else {
                scaleSize(scale)
            }
        }

        fun scaleSize(scale: Float) = apply {
            // The negated comparison also rejects NaN, not just zero and negative values.
            if (!(scale > 0f)) {
                throw IllegalArgumentException("scale must > 0.0")
            }

            // Scales above 1 are cut to 1, so the output never exceeds the source size.
            val scaleCorrect = min(1f, scale)
            outWidth = (srcWidth * scaleCorrect).toInt()
            outHeight = (srcHeight * scaleCorrect).toInt()

            // Results are truncated, and any odd result is lowered by one so both sides are even;
            // for example, 99 becomes 98.
            if (outWidth % 2 != 0) {
                outWidth -= 1
            }
            if (outHeight % 2 != 0) {
                outHeight -= 1
            }
        }

        fun scaleBitrate(scale: Float) = apply {
            if (!(scale > 0f)) {
                throw IllegalArgumentException("scale must > 0.0")
            }

            // Capped at the source bitrate and rounded to the nearest integer; for example,
            // 2,000,000 at 0.1 gives 200,000.
            outBitrate = (srcBitrate * min(1f, scale)).roundToInt()
        }

        fun build(): VideoConfig {
            // Below Lollipop, or when createEncoderByType throws an IOException, the scaled values
            // are returned unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
                    try {
                    val capabilities =
                        codec.codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                    val video = capabilities.videoCapabilities
                    // Each value is clamped into the encoder's reported range, first to the lower
                    // bound and then to the upper.
                    outBitrate = max(video.bitrateRange.lower, outBitrate)
                    outBitrate = min(video.bitrateRange.upper, outBitrate)

                    outWidth = max(video.supportedWidths.lower, outWidth)
                    outWidth = min(video.supportedWidths.upper, outWidth)

                    outHeight = max(video.supportedHeights.lower, outHeight)
                    outHeight = min(video.supportedHeights.upper, outHeight)


                    // A width below the middle of the supported range steps upward and any other
                    // width steps downward, so the search moves away from the nearer bound.
                    val isWidthNearLower =
                        outWidth < (video.supportedWidths.lower + video.supportedWidths.upper) / 2

                    // Step the width by 2 until the encoder reports supported heights for it,
                    // wrapping around at the supported width bounds.
                    var heightsForWidth: Range<Int>? = null
                    // getSupportedHeightsFor throws for a width the encoder rejects, and each
                    // failure moves the width. The search also ends once the width reaches the
                    // source width.
                    while (heightsForWidth == null && outWidth < srcWidth) {
                        try {
                            heightsForWidth = video.getSupportedHeightsFor(outWidth)
                        } catch (e: Throwable) {
                            if (isWidthNearLower) {
                                outWidth += 2
                                if (outWidth > video.supportedWidths.upper) {
                                    outWidth = video.supportedWidths.lower
                                }
                            } else {
                                outWidth -= 2
                                if (outWidth < video.supportedWidths.lower) {
                                    outWidth = video.supportedWidths.upper
                                }
                            }
                        }
                    }
                    heightsForWidth!!
                    // The same midpoint rule applies to height. Below the middle of the range for
                    // this width, height grows by 2 until the size is supported or it reaches the
                    // source height or the range top; otherwise it shrinks toward the range
                    // bottom.
                    val isHeightNearLower =
                        outHeight < ((heightsForWidth.lower + heightsForWidth.upper) / 2)

                    if (isHeightNearLower) {
                        while (!video.isSizeSupported(outWidth, outHeight)
                            && outHeight < srcHeight
                            && outHeight < heightsForWidth.upper
                        ) {
                            outHeight += 2
                        }
                    } else {
                        while (!video.isSizeSupported(outWidth, outHeight)
                            && outHeight > heightsForWidth.lower
                        ) {
                            outHeight -= 2
                        }
                    }

                    } finally {
                        // The codec is released in finally, so it is freed even when a capability
                        // query throws.
                        codec.release()
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return VideoConfig(width = outWidth, height = outHeight, bitrate = outBitrate)
        }


    }
}
