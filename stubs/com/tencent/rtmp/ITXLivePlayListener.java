// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// live player event listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
