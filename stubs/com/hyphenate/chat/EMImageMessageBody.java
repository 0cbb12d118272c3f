// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// an image body.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAImageMessageBody;

import java.io.File;

/**
 * The send-original flag is stored but never read, whereas the SDK uses it to decide whether to
 * compress before upload.
 */
public class EMImageMessageBody extends EMFileMessageBody {

    private String thumbnailLocalPath;
    private String thumbnailUrl;
    private boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        fileName = imageFile.getName();
        localUrl = imageFile.getPath();
    }

    public EMImageMessageBody(EMAImageMessageBody body) {
        fileName = body.getDisplayName();
        localUrl = body.getLocalPath();
        remoteUrl = body.getRemotePath();
        thumbnailLocalPath = body.getThumbnailLocalPath();
        thumbnailUrl = body.getThumbnailRemotePath();
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    @Override
    public String toString() {
        return "image:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl;
    }
}
