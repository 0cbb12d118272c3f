// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// media source event listener (no events, as nothing is loaded).
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
