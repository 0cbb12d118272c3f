// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// the SDK's low-level voice body, from which an EMVoiceMessageBody is built.
package com.hyphenate.chat.adapter.message;

public class EMAVoiceMessageBody {

    private final String localPath;
    private final int duration;
    private String remotePath;

    public EMAVoiceMessageBody(String localPath, int duration) {
        this.localPath = localPath;
        this.duration = duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }
}
