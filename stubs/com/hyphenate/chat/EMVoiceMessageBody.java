// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// a voice body.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(File voiceFile, int timeLength) {
        fileName = voiceFile.getName();
        localUrl = voiceFile.getPath();
        length = timeLength;
    }

    public EMVoiceMessageBody(EMAVoiceMessageBody body) {
        localUrl = body.getLocalPath();
        remoteUrl = body.getRemotePath();
        length = body.getDuration();
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl + ",length:" + length;
    }
}
