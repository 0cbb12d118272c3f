// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// SDK-wide settings. Only the log level is kept.
package com.tencent.rtmp;

public class TXLiveBase {

    private static volatile int logLevel;

    private TXLiveBase() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
