// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// a file body.
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {

    private long fileLength;

    public EMNormalFileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getPath();
        fileLength = file.length();
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    @Override
    public String toString() {
        return "normal file:" + fileName + ",localUrl:" + localUrl + ",remoteUrl:" + remoteUrl + ",file size:" + fileLength;
    }
}
