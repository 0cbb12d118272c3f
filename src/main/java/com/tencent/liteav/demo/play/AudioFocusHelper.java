/*
 * Requests and gives up media audio focus, using AudioFocusRequest on API 26 and above and the
 * older listener-based AudioManager calls below that. Two flags carry the state between calls:
 * isOwnAudioFocus means focus is held right now, and isFocusRequested means a registration is
 * still open to abandon. onAudioFocusChange updates both flags from system callbacks and passes
 * gain or loss to the optional listener as a boolean. Call requestAudioFocus before playback and
 * abandonAudioFocus when it ends.
 */
package com.tencent.liteav.demo.play;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.nortevio.logutil.Logger;

/**
 * 音频焦点控制类
 *
 */
public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private String TAG = "AudioFocusHelper";

    private boolean isOwnAudioFocus;

    private boolean isFocusRequested;

    private AudioManager audioManager;

    private AudioFocusRequest mAudioFocusRequest = null;

    private AudioFocusListener listener;

    public AudioFocusHelper(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    /**
     * Builds the request lazily, once, with a second check inside the lock, so requestAudioFocus
     * and abandonAudioFocus on API 26+ both pass the same request object.
     */
    private AudioFocusRequest buildFocusRequester() {

        if (mAudioFocusRequest != null) {
            return mAudioFocusRequest;
        }

        synchronized (this) {
            if (mAudioFocusRequest != null) {
                return mAudioFocusRequest;
            }

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(this)
                    .setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(true)
                    .build();
            mAudioFocusRequest.acceptsDelayedFocusGain();
            return mAudioFocusRequest;
        }
    }

    @SuppressWarnings("deprecation")
    public void abandonAudioFocus() {
        // Only focus this helper holds or is still registered for is given up; otherwise it does nothing.
        if (!isOwnAudioFocus && !isFocusRequested) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            audioManager.abandonAudioFocusRequest(buildFocusRequester());
        else
            audioManager.abandonAudioFocus(this);

        isOwnAudioFocus = false;
        isFocusRequested = false;
        Logger.debugWithTag(TAG, "===abandonAudioFocus");
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.debugWithTag(TAG,"===onAudioFocusChange, focusChange: " + focusChange);
        // A transient loss clears only ownership and keeps the registration, so a later abandon
        // still releases it. A permanent loss clears both flags, so a later abandon returns early.
        // Any other value, such as a duckable loss, changes nothing, but it is still logged.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                isOwnAudioFocus = true;
                if (listener != null) listener.onAudioFocus(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                isFocusRequested = false;
                isOwnAudioFocus = false;
                if (listener != null) listener.onAudioFocus(false);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                isOwnAudioFocus = false;
                if (listener != null) listener.onAudioFocus(false);
                break;
        }
    }

    @SuppressWarnings("deprecation")
    public boolean requestAudioFocus() {
        // Returns early while focus is held, so repeated calls don't register again.
        if (isOwnAudioFocus) {
            return true;
        }
        int code;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            code = audioManager.requestAudioFocus(buildFocusRequester());
        else
            code = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // A failed request leaves isFocusRequested as it was. For example, a denial after an
        // earlier delayed grant keeps it true, so abandon still runs.
        boolean result = code == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

        // Only an immediate grant counts as owning focus now; a delayed grant leaves this false
        // until its later gain arrives, but stays registered so it can be abandoned.
        isOwnAudioFocus = result;
        if (result || code == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) isFocusRequested = true;
        Logger.debugWithTag(TAG, "===requestAudioFocus, result: " + result);
        return result;
    }

    /**
     * The listener may be null; callbacks then only update the two flags.
     */
    public void setListener(AudioFocusListener listener) {
        this.listener = listener;
    }

    public interface AudioFocusListener {
        void onAudioFocus(boolean focus);
    }
}
