// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// video renderer debug listener (no events, as nothing renders).
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
