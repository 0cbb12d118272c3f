// Stand-in for Tencent X5/TBS browser SDK (it downloads a native web engine at run time):
// the SDK entry point. No X5 core is downloaded: the pages use the system WebView, and the
// X5 file reader is not there.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;

public class QbSdk {

    /** Told when the core's set-up has finished. */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    private QbSdk() {
    }

    /** Set-up ends at once; the X5 core is not there, so the system WebView is used. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** The X5 file reader is not there: returns -1 and tells the callback the reader closed. */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> extraParams,
            ValueCallback<String> callback) {
        if (callback != null) {
            callback.onReceiveValue("fileReaderClosed");
        }
        return -1;
    }
}
