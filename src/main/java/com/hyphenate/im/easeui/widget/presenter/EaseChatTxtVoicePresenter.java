/*
 * Presents messages that pair text with a voice clip, drawing them with EaseChatRowVoiceTxt. It
 * plays the clip found at the "url" attribute through a player obtained in onCreateChatRow. That
 * player is shared state read by onBubbleClick and onDetachedFromWindow, so onCreateChatRow must
 * run before either of them. A tap stops any clip that is playing and starts the tapped one. If
 * the tapped message is the one already playing, the tap only stops it.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.BaseAdapter;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowTxtVoicePlayer;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowVoiceTxt;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import common.VisibleHolder;

import org.greenrobot.eventbus.EventBus;

public class EaseChatTxtVoicePresenter extends EaseChatFilePresenter {

    /**
     * Assigned only in onCreateChatRow, from EaseChatRowTxtVoicePlayer.getInstance, and null until
     * then.
     */
    private EaseChatRowTxtVoicePlayer voicePlayer;
    private static final String TAG = "EaseChatTxtVoicePresenter";

    /**
     * Starts the row's play animation before playback begins and stops it from the player's
     * completion listener.
     */
    private void playVoice(EMMessage message, final String url) {
        ((EaseChatRowVoiceTxt) getChatRow()).startVoicePlayAnimation();
        voicePlayer.play(message, url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((EaseChatRowVoiceTxt) getChatRow()).stopVoicePlayAnimation();
            }
        });
    }

    @Override
    public void handleReceiveMessage(final EMMessage message) {
        super.handleReceiveMessage(message);
        getChatRow().updateView(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                getChatRow().updateView(message);
            }

            @Override
            public void onError(int code, String error) {
                getChatRow().updateView(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                getChatRow().updateView(message);
            }
        });

    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback when the row leaves the window, so audio does not keep going for a
        // detached row.
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();
        }
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_play_chat_voice").
                track();
        String url = message.getStringAttribute("url", null);
        String msgId = message.getMsgId();
        // Posts a VisibleHolder that carries whether a clip was playing at the moment of the tap,
        // before anything is stopped.
        if (voicePlayer.isPlaying()) {
            EventBus.getDefault().post(new VisibleHolder(true));
        } else {
            EventBus.getDefault().post(new VisibleHolder(false));
        }
        if (voicePlayer.isPlaying()) {
            voicePlayer.stop();

            ((EaseChatRowVoiceTxt) getChatRow()).stopVoicePlayAnimation();

            // Tapping the clip that is already playing works as a toggle: it stops the clip and
            // returns without replaying it.
            if (msgId.equals(voicePlayer.getCurrentPlayingId())) {
                return;
            }
        }


        // Only received messages are played. Tapping a sent message can still stop a different
        // clip that is playing.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            playVoice(message, url);
        }

    }

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        voicePlayer = EaseChatRowTxtVoicePlayer.getInstance(cxt);
        return new EaseChatRowVoiceTxt(cxt, message, position, adapter);
    }
}
