// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// DRM session manager.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
}
