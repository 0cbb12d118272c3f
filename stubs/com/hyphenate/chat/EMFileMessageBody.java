// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// base of the bodies that carry a file: its name, local path and remote URL.
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {

    String fileName;
    String localUrl;
    String remoteUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
