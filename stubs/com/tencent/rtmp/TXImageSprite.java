// Stand-in for Tencent LiteAV player SDK (native video engine; not served by any registry):
// the thumbnail sprite of a video. It holds no images.
package com.tencent.rtmp;

import android.content.Context;

public class TXImageSprite {

    public TXImageSprite(Context context) {
    }

    public void release() {
    }
}
