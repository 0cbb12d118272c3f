// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// a video body.
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {

    private final String thumbnailLocalPath;
    private final int length;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int timeLength) {
        File file = new File(videoFilePath);
        fileName = file.getName();
        localUrl = videoFilePath;
        thumbnailLocalPath = thumbPath;
        length = timeLength;
    }

    public String getLocalThumb() {
        return thumbnailLocalPath;
    }

    public int getDuration() {
        return length;
    }

    @Override
    public String toString() {
        return "video:" + fileName + ",localUrl:" + localUrl + ",remoteUrl:" + remoteUrl + ",length:" + length;
    }
}
