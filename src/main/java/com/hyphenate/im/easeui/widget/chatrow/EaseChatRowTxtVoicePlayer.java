/*
 * Plays one chat voice file at a time through a single shared MediaPlayer, sent to the speaker or
 * the earpiece according to the EaseUI settings. play stops any current playback first, records
 * the message id, prepares and starts the file. On natural completion it calls stop, which resets
 * the player and notifies the caller's listener, and then clears the id and the listener. Callers
 * can read the playing id to mark the active row.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.EaseUI;

import java.io.IOException;

public class EaseChatRowTxtVoicePlayer {
    private static final String TAG = "ConcurrentMediaPlayer";
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private String playingId;

    /**
     * Created lazily once with double-checked locking; the context passed to later getInstance
     * calls is ignored.
     */
    private static EaseChatRowTxtVoicePlayer instance;

    private EaseChatRowTxtVoicePlayer(Context context) {
        audioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    public static EaseChatRowTxtVoicePlayer getInstance(Context context) {
        if(instance == null) {
            synchronized (EaseChatRowTxtVoicePlayer.class) {
                if(instance == null) {
                    instance = new EaseChatRowTxtVoicePlayer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Speaker on uses normal mode and the ring stream; speaker off uses in-call mode and the
     * voice-call stream, which plays through the earpiece. MediaPlayer needs the stream type set
     * before prepare, which play does.
     */
    private void setSpeaker() {
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
    }

    /**
     * 获取当前正在播放的消息id
     * @return
     */
    public String getCurrentPlayingId() {
        return playingId;
    }

    /**
     * 获取MediaPlayer
     * @return
     */
    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    /**
     * 当前是否在播放中
     * @return
     */
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * 播放语音文件
     * @param filePath
     * @param onCompletionListener 播放完整个文件的回调，
     *                             播放过程中调用{@link EaseChatRowTxtVoicePlayer#stop()}时也会执行该回调
     */
    public void play(EMMessage emMessage,String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        // Stopping before the new listener is stored lets the previous caller receive its
        // completion callback.
        if (mediaPlayer.isPlaying()) {
            stop();
        }
        this.onCompletionListener = onCompletionListener;
        // A null message leaves the previous playing id in place.
        if (emMessage != null) {
            this.playingId = emMessage.getMsgId();
        }
        try {
            setSpeaker();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stop resets the player and calls the caller's listener; clearing them
                    // afterwards keeps a later stop from repeating the callback.
                    stop();
                    playingId = null;
                    EaseChatRowTxtVoicePlayer.this.onCompletionListener = null;
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here; reset returns the player to idle for the next play,
            // while the stored listener stays set.
            mediaPlayer.reset();
            playingId = null;
        }
    }

    /**
     * 停止播放，并执行{@link MediaPlayer.OnCompletionListener onCompletion()}的回调
     */
    public void stop() {
        mediaPlayer.stop();
        // reset returns the player to the idle state, so the next play can call setDataSource
        // again.
        mediaPlayer.reset();
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
    }

}
