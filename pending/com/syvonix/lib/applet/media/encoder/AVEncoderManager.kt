/*
 * Records camera frames and microphone audio into one MPEG-4 file through a MediaMuxer. start()
 * creates the muxer, an AudioEncoder, a VideoEncoder and a Recorder, and it must run before any
 * track can be added. Camera frames reach the video encoder through frameListener, and recorder
 * data reaches the audio encoder through recorderCallback. Each add*Track call registers a format
 * with the muxer, and the muxer starts only once both an audio and a video track exist. stop()
 * halts the recorder and both encoders, then releases the muxer after the second encoder reports
 * it has finished, passing the output path to the caller.
 */
package com.syvonix.lib.applet.media.encoder

import android.content.Context
import android.graphics.ImageFormat
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import com.syvonix.lib.applet.media.CameraApi
import com.syvonix.lib.applet.media.audio.Recorder
import com.syvonix.lib.applet.media.filter.FrameFilter
import com.syvonix.lib.applet.media.filter.YuvFrame
import java.nio.ByteBuffer

internal class AVEncoderManager(context: Context) {

    companion object {
        private val TAG = AVEncoderManager::class.java.simpleName
    }

    /**
     * Created in start() and set back to null when the muxer is released; both add*Track methods
     * return null while it is null.
     */
    private var muxer: MediaMuxer? = null
    /**
     * Volatile so that a change made on one thread is seen by the others; true only between the
     * muxer starting and stop().
     */
    @Volatile
    private var started = false
    private var recorder: Recorder? = null
    private var previewDispatcher: AudioEncoder? = null
    private var videoEncoder: VideoEncoder? = null
    private var audioTrack: Track? = null
    private var videoTrack: Track? = null
    private var outputPath: String? = null

    /**
     * Stays -1 until a video track is registered; any non-negative value counts as added.
     */
    @Volatile
    private var videoTrackIndex: Int = -1

    @Volatile
    private var audioTrackIndex: Int = -1

    /**
     * Forwards each frame's NV21 bytes to the video encoder; frames that arrive while the encoder
     * is null are dropped.
     */
    val frameListener: EncoderFrameListener = object : EncoderFrameListener() {

        override fun onYuvFrame(yuvFrame: YuvFrame) {
            videoEncoder?.send(yuvFrame.data)
        }
    }

    private val recorderCallback = object : Recorder.RecorderCallback {
        // Null buffers are skipped; each other buffer is wrapped with its timestamp as an
        // AudioFrame.
        override fun onData(data: ByteArray?, timestamp: Int) {
            data?.also {
                previewDispatcher?.send(AudioEncoder.AudioFrame(timestamp, data))
            }
        }
    }

    /**
     * MediaMuxer needs every track added before start(), so this waits for both indexes. Adding
     * video first gives index 0 while audio is still -1, so nothing starts; adding audio then sets
     * index 1 and the muxer starts.
     */
    private fun startMuxerIfReady() {
        if (!areTracksAdded()) return
        muxer!!.start()
        started = true
    }

    private fun hasMuxer(): Boolean = null != muxer

    private fun areTracksAdded() = audioTrackIndex >= 0 && videoTrackIndex >= 0

    fun isRecording(): Boolean = started

    fun addVideoTrack(videoFormat: MediaFormat): Track? {
        if (!hasMuxer()) {
            return null
        }
        videoTrackIndex = muxer!!.addTrack(videoFormat)
        startMuxerIfReady()
        // The Track is built after the start attempt and writes to the same muxer and index.
        videoTrack = Track(muxer!!, videoTrackIndex)
        return videoTrack
    }

    fun addAudioTrack(audioFormat: MediaFormat): Track? {
        if (!hasMuxer()) {
            return null
        }
        audioTrackIndex = muxer!!.addTrack(audioFormat)
        startMuxerIfReady()
        audioTrack = Track(muxer!!, audioTrackIndex)
        return audioTrack
    }

    fun start(output: String, width: Int, height: Int) {
        outputPath = output
        muxer = MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        previewDispatcher = AudioEncoder(this)
        previewDispatcher!!.start()

        videoEncoder = VideoEncoder(this, width, height)
        videoEncoder!!.start()

        recorder = Recorder()
        recorder!!.setCallback(recorderCallback)
        recorder!!.start()
    }

    fun stop(callback: (String) -> Unit) {
        // Does nothing unless start() was called and stop() has not run since.
        if (null == recorder) {
            return
        }
        // Snapshot taken because started is cleared at the end of this method, possibly before the
        // encoders finish; stopMuxer uses it to decide whether the muxer must be stopped before
        // release.
        val muxerStarted = started
        audioTrack = null
        videoTrack = null

        recorder?.stop()
        recorder = null

        // The muxer is stopped once both encoders have finished.
        val stopMuxer = {
            muxer?.also {
                if (muxerStarted || started) it.stop()
                it.release()
            }
            muxer = null
            started = false
            callback(outputPath!!)
            outputPath = null
        }

        // Each encoder's completion clears its own field, then checks the other's, so whichever
        // encoder finishes second runs stopMuxer.
        videoEncoder?.stop {
            videoEncoder = null
            if (null == previewDispatcher)
                stopMuxer()
        }

        previewDispatcher?.stop {
            previewDispatcher = null
            if (null == videoEncoder) {
                stopMuxer()
            }
        }

        // Cleared right away, so isRecording() reports false while the encoders drain; a repeated
        // stop() returns early because the recorder is already null.
        started = false
    }

    /**
     * Runs the optional filter on each camera frame and hands subclasses an NV21 YuvFrame. With no
     * filter, or when the filter returns null, the raw bytes and preview size are used.
     */
    abstract class EncoderFrameListener : CameraApi.FrameCallback {

        private var filter: FrameFilter? = null

        fun setFilter(filter: FrameFilter) {
            this.filter = filter
        }

        override fun onFrame(nv21Frame: ByteArray, frameSize: CameraApi.Size) {
            val yuvFrame = filter?.process(nv21Frame, frameSize.width, frameSize.height)?.let {
                YuvFrame(it.data, it.width, it.height, ImageFormat.NV21)
            } ?: YuvFrame(nv21Frame, frameSize.width, frameSize.height, ImageFormat.NV21)
            onYuvFrame(yuvFrame)
        }

        abstract fun onYuvFrame(yuvFrame: YuvFrame)

    }

    /**
     * Binds one muxer and track index, so a writer can add samples without tracking the index.
     */
    class Track(private var muxer: MediaMuxer, private val trackIndex: Int) {

        fun writeSample(data: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
            muxer.writeSampleData(trackIndex, data, bufferInfo)
        }
    }
}
