package com.hyphenate.im.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * "Hold to talk": while the talk button is held the microphone records into an AMR file and this
 * view shows a hint; sliding up out of the button and releasing cancels. A recording of at least
 * one second is handed to the callback with its length in seconds; shorter ones, cancelled ones
 * and failed ones (no microphone permission) are deleted.
 */
public class EaseVoiceRecorderView extends FrameLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(Color.WHITE);
        hintView.setBackgroundColor(0x99000000);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        hintView.setPadding(pad, pad, pad, pad);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** Handles a touch of the talk button; always consumes it. */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    if (length >= 1 && voiceFile != null) {
                        String path = voiceFile.getAbsolutePath();
                        // The file now belongs to the message; the next recording leaves it alone.
                        voiceFile = null;
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(path, length);
                        }
                    } else if (length == 0) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        discardRecording();
        File dir = new File(getContext().getCacheDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            hintView.setText("手指上滑，取消发送");
            setVisibility(VISIBLE);
        } catch (Exception e) {
            // No microphone (or no permission): nothing is recorded.
            releaseRecorder();
            deleteFile();
            Toast.makeText(getContext(), "录音失败，请检查麦克风权限", Toast.LENGTH_SHORT).show();
        }
    }

    /** Stops the recording; returns its length in seconds, or -1 when none was running. */
    private int stopRecording() {
        setVisibility(GONE);
        if (recorder == null) {
            return -1;
        }
        int seconds;
        try {
            recorder.stop();
            seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        } catch (RuntimeException e) {
            // Stopped right after starting: no valid audio was written.
            seconds = 0;
        }
        releaseRecorder();
        if (seconds < 1) {
            deleteFile();
        }
        return seconds;
    }

    private void discardRecording() {
        setVisibility(GONE);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            releaseRecorder();
        }
        deleteFile();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void deleteFile() {
        if (voiceFile != null && voiceFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            voiceFile.delete();
        }
    }
}
