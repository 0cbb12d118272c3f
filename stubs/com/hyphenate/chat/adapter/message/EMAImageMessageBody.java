// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// the SDK's low-level image body, from which an EMImageMessageBody is built.
package com.hyphenate.chat.adapter.message;

public class EMAImageMessageBody {

    private final String localPath;
    private final String thumbnailLocalPath;
    private String displayName;
    private String remotePath;
    private String thumbnailRemotePath;

    public EMAImageMessageBody(String localPath, String thumbnailLocalPath) {
        this.localPath = localPath;
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public void setThumbnailRemotePath(String thumbnailRemotePath) {
        this.thumbnailRemotePath = thumbnailRemotePath;
    }
}
