// Stand-in for ExoPlayer 2.9 (media player library; 2.9.x is not served):
// framework media crypto.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto implements ExoMediaCrypto {

    private FrameworkMediaCrypto() {
    }
}
