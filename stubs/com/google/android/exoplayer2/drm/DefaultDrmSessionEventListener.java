// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// DRM event listener (no events, as no DRM session opens).
package com.google.android.exoplayer2.drm;

public interface DefaultDrmSessionEventListener {
}
