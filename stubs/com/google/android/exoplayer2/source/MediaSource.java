// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// a media source; the stand-in player never loads one.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
