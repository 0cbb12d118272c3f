// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// media crypto marker.
package com.google.android.exoplayer2.drm;

public interface ExoMediaCrypto {
}
