// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// result callback of an asynchronous call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
