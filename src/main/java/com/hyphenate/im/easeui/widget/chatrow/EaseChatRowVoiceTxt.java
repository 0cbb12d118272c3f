/*
 * Adds a speaker icon in front of the text row and lets callers start and stop a fading of that
 * icon. playAnimator holds the one running animation between the start and stop calls.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;

/**
 * Voice message row: the text row with a speaker icon that pulses while the voice plays.
 */
public class EaseChatRowVoiceTxt extends EaseChatRowText {

    private ImageView voiceImageView;
    private ObjectAnimator playAnimator;

    public EaseChatRowVoiceTxt(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        voiceImageView = new ImageView(context);
        voiceImageView.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        addView(voiceImageView);
        // The icon is added before super adds the text view, so it comes first among the row's
        // children.
        super.onInflateView();
    }

    public void startVoicePlayAnimation() {
        // Stopping first means at most one animator runs on the icon.
        stopVoicePlayAnimation();
        // Alpha goes from 1 to 0.3 in 500 ms and back again, repeating without end, which gives a
        // 1 s pulse until stopped.
        playAnimator = ObjectAnimator.ofFloat(voiceImageView, "alpha", 1f, 0.3f);
        playAnimator.setDuration(500);
        playAnimator.setRepeatCount(ValueAnimator.INFINITE);
        playAnimator.setRepeatMode(ValueAnimator.REVERSE);
        playAnimator.start();
    }

    public void stopVoicePlayAnimation() {
        if (playAnimator != null) {
            playAnimator.cancel();
            playAnimator = null;
        }
        // cancel leaves the icon at whatever alpha it had reached, so it is set back to fully
        // opaque. This needs onInflateView to have run, because voiceImageView is read here.
        voiceImageView.setAlpha(1f);
    }
}
