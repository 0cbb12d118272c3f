// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// the on-demand player; the project's code only passes it to listeners.
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {

    public TXVodPlayer(Context context) {
    }
}
