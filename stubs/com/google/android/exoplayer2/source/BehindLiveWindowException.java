// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// the load position fell behind a live window.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {

    public BehindLiveWindowException() {
        super();
    }
}
